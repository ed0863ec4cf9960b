/*
 * Decides what a start-workout click does: it compares the day's plan level with the current
 * subscription, then raises a dialog flag, requests an upgrade, or starts the workout through the
 * view model. Nothing happens while the program day or its plan is null.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.data.model.responseModel.ProgramDayDetail
import com.elsarex.fitizen.ui.screens.main.library.LibraryViewModel

class StartWorkoutClick (
    private val programDay: MutableState<ProgramDayDetail?>,
    private val currentSub: Int,
    private val viewModel: LibraryViewModel,
    private val workoutId : Int,
    private val isNeedUpgradePlan: MutableState<Boolean>,
    private val showAlertDialog: MutableState<Boolean>,
    private val showIncludeActivitiesDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        programDay.value?.isPlan?.let {
            val est = it.toInt()
            // Plan 1 is open to all; higher plans need a subscription at least that level
            if (est == 1 || currentSub >= est) {
                // The start alert takes priority over the include-activities dialog; the workout
                // starts directly only when both are off.
                if (viewModel.showAlertWhenStart.value) {
                    showAlertDialog.value = true
                } else if (viewModel.includeActivities.value) {
                    showIncludeActivitiesDialog.value = true
                } else viewModel.startWorkout(workoutId, false)
            } else isNeedUpgradePlan.value = true

        }
    }

}
