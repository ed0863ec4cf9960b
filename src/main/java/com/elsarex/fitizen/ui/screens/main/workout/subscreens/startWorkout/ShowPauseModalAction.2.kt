package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState

/**
 * Action that pauses animation and shows the pause modal.
 */
internal class ShowPauseModalAction(
    private val isStoppedAnimating: MutableState<Boolean>,
    private val shouldShowPauseModal: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Animation is forced to stopped, not toggled, so invoking this while already paused keeps it
     * paused.
     */
    override fun invoke() {
        isStoppedAnimating.value = true
        shouldShowPauseModal.value = true
    }
}
