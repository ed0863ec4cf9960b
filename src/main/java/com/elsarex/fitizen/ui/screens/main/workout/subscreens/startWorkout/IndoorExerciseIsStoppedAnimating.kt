/*
 * Each call yields a new Boolean state starting true, so the stopped-animating flag begins set
 * until a dismiss or resume handler clears it.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object IndoorExerciseIsStoppedAnimating : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(true)
    }
}
