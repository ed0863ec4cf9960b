/*
 * Function object for the running screen's finish button: invoking it opens the stop modal and
 * stores whether the view model reports the goal as complete.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel

class ControlRunningAction(
    private val isShowStopModal: MutableState<Boolean>,
    private val isCompleteGoal: MutableState<Boolean>,
    private val viewModel: ActivityViewModel
) : () -> Unit {
    override fun invoke() {
        isShowStopModal.value = true
        isCompleteGoal.value = viewModel.checkCompleteGoal()
    }
}
