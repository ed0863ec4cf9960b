/*
 * Each call creates a new Compose integer state starting at zero, so two calls give two
 * independent counters.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

private object IndoorExerciseCurrentAnimatingIndex : () -> MutableIntState {
    override fun invoke(): MutableIntState {
        return mutableIntStateOf(0)
    }
}
