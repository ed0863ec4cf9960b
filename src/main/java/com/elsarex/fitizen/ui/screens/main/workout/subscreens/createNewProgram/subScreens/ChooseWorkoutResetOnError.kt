package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.runtime.MutableState

// Runs once hiding the sheet has completed, whether it finished normally or was cancelled.
internal fun Throwable?.resetOnCompletion(
    openChooseWorkoutSheetState: MutableState<Boolean>,
    resetViewModel: () -> Unit,
) {
    // The receiver is never read, so a cancelled hide resets state exactly like a completed one.
    openChooseWorkoutSheetState.value = false
    resetViewModel()
}
