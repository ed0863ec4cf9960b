/*
 * Renders one saved exercise in the lazy list, reading it from the view model by position, and
 * wires a tap to load that exercise into the shared edit state and open the bottom sheet.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.addExercise

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.data.model.responseModel.Exercises
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.CreateNewWorkoutViewModel

private class AddExerciseItemContent(
    private val viewModel: CreateNewWorkoutViewModel,
    private val isUpdateMode: MutableState<Boolean>,
    private val editExercises: MutableState<Exercises?>,
    private val indexEditExercise: MutableIntState,
    private val openBottomSheet: MutableState<Boolean>
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        indexedItem: LazyItemScope,
        index: Int
    ) {
        // index must lie within saveExercises; reading value here makes the item recompose when
        // the saved list changes.
        AddExerciseItem(
            exercise = viewModel.saveExercises.value[index],
            onClick = EditExerciseClick(
                isUpdateMode = isUpdateMode,
                editExercises = editExercises,
                viewModel = viewModel,
                index = index,
                indexEditExercise = indexEditExercise,
                openBottomSheet = openBottomSheet
            )
        )
    }
}
