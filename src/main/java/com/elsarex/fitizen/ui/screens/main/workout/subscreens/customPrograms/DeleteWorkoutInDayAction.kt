/*
 * Confirms the delete dialog: removes the workout of the program day at the shared edit index,
 * then hides the dialog.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class DeleteWorkoutInDayAction(private val viewModel: CustomProgramDetailViewModel, private val programDayEditIndex: MutableIntState, private val showDeleteWorkoutDialog: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        // Deletion runs before the dialog is hidden, reading the index at call time.
        viewModel.deleteWorkoutInProgramDay(programDayEditIndex.intValue)
        showDeleteWorkoutDialog.value = false
    }
}
