/*
 * Completion callback that clears the choose-workout sheet flag and then resets the view model.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.CreateNewProgramViewModel

/** Handles sheet hide completion (success or cancellation). */
private class ChooseWorkoutSheetCloseHandler(
    private val openChooseWorkoutSheetState: MutableState<Boolean>,
    private val viewModel: CreateNewProgramViewModel,
) : (Throwable?) -> Unit {
    /**
     * The failure argument is ignored, so normal completion, failure and cancellation all take the
     * same path.
     */
    override fun invoke(@Suppress("UNUSED_PARAMETER") failure: Throwable?) {
        openChooseWorkoutSheetState.value = false
        viewModel.resetViewModel()
    }
}
