/*
 * Click handler that loads the exercise at a fixed index into the shared edit state, switches to
 * update mode and opens the bottom sheet.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.editMyWorkout

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.data.model.responseModel.Exercises

internal class EditExerciseAction(
    private val editExercises: MutableState<Exercises?>,
    private val viewModel: EditMyWorkoutViewModel,
    private val index: Int,
    private val isUpdateMode: MutableState<Boolean>,
    private val indexEditExercise: MutableIntState,
    private val openBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The list is read at click time, not at construction, so index must still be in range of
        // listExercises when clicked.
        editExercises.value = viewModel.listExercises.value[index]
        isUpdateMode.value = true
        indexEditExercise.intValue = index
        openBottomSheet.value = true
    }
}
