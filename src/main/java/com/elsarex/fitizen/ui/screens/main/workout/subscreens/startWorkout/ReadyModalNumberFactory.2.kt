/*
 * Produces a new observable Compose int state whose starting value is 5, one instance per call.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

private object ReadyModalNumberFactory : () -> MutableIntState {
    override fun invoke(): MutableIntState = mutableIntStateOf(5)
}
