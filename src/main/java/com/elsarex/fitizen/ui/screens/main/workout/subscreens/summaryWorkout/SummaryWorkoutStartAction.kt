/*
 * Handles the tap that starts a workout from the summary screen. A pending start alert takes
 * priority, then the include-activities prompt. Only when neither flag is set does it start the
 * workout directly.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout

import androidx.compose.runtime.MutableState

class SummaryWorkoutStartAction(
    private val viewModel: SummaryWorkoutViewModel,
    private val programDayId: Int?,
    private val showAlertDialog: MutableState<Boolean>,
    private val showIncludeActivitiesDialog: MutableState<Boolean>,
    private val myProgram: Int?
) : (() -> Unit) {


    override fun invoke() {
        // The when branches are checked in order, so at most one dialog opens per tap.
        when {
            viewModel.showAlertWhenStart.value -> {
                showAlertDialog.value = true
            }

            viewModel.includeActivities.value -> {
                showIncludeActivitiesDialog.value = true

            }

            else -> {
                // A null programDayId makes this tap a no-op; the last argument is always false on
                // this path.
                if (programDayId != null) {
                    viewModel.startWorkout(programDayId, myProgram, false)
                }
            }


        }


    }
}
