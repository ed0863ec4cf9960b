/*
 * Hides the bottom sheet from a click, then resets the open flag and exercise list once hiding
 * ends.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.CreateNewWorkoutViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class HideSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val openBottomSheet: MutableState<Boolean>,
    private val viewModel: CreateNewWorkoutViewModel,
) : Function0<Unit> {
    override fun invoke() {
        // invokeOnCompletion runs the reset handler even when the hide coroutine is cancelled or
        // fails, so the flag and list are cleared either way.
        scope.launch { hideSheet(sheetState) }
            .invokeOnCompletion(ExerciseListResetHandler(openBottomSheet, viewModel))
    }
}
