/*
 * Each call creates a new observable Int state that starts at 5 for the ready-modal number.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

private object ReadyModalNumberFactory : () -> MutableIntState {
    override fun invoke(): MutableIntState {
        return mutableIntStateOf(5)
    }
}
