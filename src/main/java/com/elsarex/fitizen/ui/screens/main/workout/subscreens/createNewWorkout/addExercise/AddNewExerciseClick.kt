/*
 * Click handler that puts the exercise sheet into add mode: it turns off update mode, clears any
 * exercise being edited, then opens the sheet.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.addExercise

import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.data.model.responseModel.Exercises

private class AddNewExerciseClick(
    private val isUpdateMode: MutableState<Boolean>,
    private val editExercises: MutableState<Exercises?>,
    private val openBottomSheet: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        isUpdateMode.value = false
        editExercises.value = null
        openBottomSheet.value = true
    }

}
