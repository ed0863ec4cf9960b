/*
 * Builds one exercise row for a lazy list, pairing the exercise at index with its edit and delete
 * handlers.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.editMyWorkout

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.data.model.responseModel.Exercises

@Composable
internal fun LazyItemScope.ExerciseListItem(
    index: Int,
    viewModel: EditMyWorkoutViewModel,
    editExercises: MutableState<Exercises?>,
    isUpdateMode: MutableState<Boolean>,
    indexEditExercise: MutableIntState,
    openBottomSheet: MutableState<Boolean>
) {
    // New action objects are created on every recomposition; both capture the same index, which
    // must also be valid in listExercises at this point.
    EditExerciseItem(
        viewModel.listExercises.value[index],
        EditExerciseAction(editExercises, viewModel, index, isUpdateMode, indexEditExercise, openBottomSheet),
        DeleteExerciseAction(viewModel, index)
    )
}
