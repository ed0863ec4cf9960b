/*
 * Wraps the back handler as a no-argument lambda by forwarding the captured timer, stop-modal and
 * goal states and the view model to onBack.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity

import androidx.compose.runtime.MutableState

class OnBackAction(
    private val isTimerRunning: MutableState<Boolean>,
    private val isShowStopModal: MutableState<Boolean>,
    private val isCompleteGoal: MutableState<Boolean>,
    private val viewModel: ActivityViewModel
): () -> Unit{
    override fun invoke() {
        onBack(isTimerRunning, isShowStopModal, isCompleteGoal, viewModel)
    }
}
