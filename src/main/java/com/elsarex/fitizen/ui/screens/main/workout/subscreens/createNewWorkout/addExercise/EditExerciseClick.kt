/*
 * Click handler that puts the exercise sheet into edit mode for one saved exercise, copying it and
 * its position into shared state before opening the sheet.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.addExercise

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.data.model.responseModel.Exercises
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.CreateNewWorkoutViewModel

private class EditExerciseClick(
    private val isUpdateMode: MutableState<Boolean>,
    private val editExercises: MutableState<Exercises?>,
    private val viewModel: CreateNewWorkoutViewModel,
    private val index: Int,
    private val indexEditExercise: MutableIntState,
    private val openBottomSheet: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        isUpdateMode.value = true
        // Read at click time, so it reflects the current list; for index 2 the third exercise is
        // loaded and indexEditExercise becomes 2.
        editExercises.value = viewModel.saveExercises.value[index]
        indexEditExercise.intValue = index
        openBottomSheet.value = true
    }
}
