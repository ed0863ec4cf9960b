package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel

/**
 * Function-object wrapper doing what the screen's onBack does with the same state holders each
 * time it is invoked: pause, open the stop modal, note whether the goal is complete.
 */
class OnBackCallback(
    private val isTimerRunning: MutableState<Boolean>,
    private val isShowStopModal: MutableState<Boolean>,
    private val isCompleteGoal: MutableState<Boolean>,
    private val viewModel: ActivityViewModel
) : () -> Unit {
    override fun invoke() {
        isTimerRunning.value = false
        isShowStopModal.value = true
        isCompleteGoal.value = viewModel.checkCompleteGoal()
    }
}
