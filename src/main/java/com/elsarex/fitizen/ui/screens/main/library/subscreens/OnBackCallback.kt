package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel

/**
 * Function-object wrapper that forwards the same state holders to onBack each time it is invoked.
 */
class OnBackCallback(
    private val isTimerRunning: MutableState<Boolean>,
    private val isShowStopModal: MutableState<Boolean>,
    private val isCompleteGoal: MutableState<Boolean>,
    private val viewModel: ActivityViewModel
) : () -> Unit {
    override fun invoke() {
        onBack(
            isTimerRunning = isTimerRunning,
            isShowStopModal = isShowStopModal,
            isCompleteGoal = isCompleteGoal,
            viewModel = viewModel
        )
    }
}
