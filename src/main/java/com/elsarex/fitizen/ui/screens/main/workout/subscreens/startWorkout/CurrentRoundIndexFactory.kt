/*
 * Each call creates a new observable Int state that starts at 1 rather than 0 for the round index.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

private object CurrentRoundIndexFactory : () -> MutableIntState {
    override fun invoke(): MutableIntState {
        return mutableIntStateOf(1)
    }
}
