/*
 * Supplies the lazy-list item that shows the add-exercise button; tapping it switches the shared
 * edit state to adding a new exercise and opens the bottom sheet.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.addExercise

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.elsarex.fitizen.data.model.responseModel.Exercises

private class AddExerciseButtonContent(
    private val isUpdateMode: MutableState<Boolean>,
    private val editExercises: MutableState<Exercises?>,
    private val openBottomSheet: MutableState<Boolean>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(
        indexedItem: LazyItemScope,
    ) {
        AddExerciseButton(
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
