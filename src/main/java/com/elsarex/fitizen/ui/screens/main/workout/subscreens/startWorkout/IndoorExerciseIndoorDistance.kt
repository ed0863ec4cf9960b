/*
 * Each call creates a new Compose long state starting at 0L, which is the indoor distance until a
 * handler overwrites it.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf

private object IndoorExerciseIndoorDistance : () -> MutableLongState {
    override fun invoke(): MutableLongState {
        return mutableLongStateOf(0L)
    }
}
