/*
 * Factory for a new open flag starting at false, so each call yields an independent, closed sheet
 * state.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.addExercise

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object BottomSheetOpenState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(value = false)
    }
}
