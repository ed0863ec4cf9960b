/*
 * Supplies the lazy-list item after the saved exercises, numbered one past their count, whose tap
 * switches the shared state to adding a new exercise and opens the sheet.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.addExercise

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.elsarex.fitizen.data.model.responseModel.Exercises
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.CreateNewWorkoutViewModel

private class LastAddExerciseItemContent(
    private val viewModel: CreateNewWorkoutViewModel,
    private val isUpdateMode: MutableState<Boolean>,
    private val editExercises: MutableState<Exercises?>,
    private val openBottomSheet: MutableState<Boolean>
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(
        indexedItem: LazyItemScope,
    ) {
        LastAddExerciseItem(
            index = viewModel.saveExercises.value.size + 1,
            onClick = remember(isUpdateMode, editExercises, openBottomSheet) {
                AddNewExerciseClick(
                    isUpdateMode = isUpdateMode,
                    editExercises = editExercises,
                    openBottomSheet = openBottomSheet
                )
            }
        )
    }
}
