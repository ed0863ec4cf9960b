/*
 * Makes the same two writes as IndoorExerciseNextEndDismiss. It hides the next/end modal and sets
 * isStoppedAnimating to false, in that order.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState

private class IndoorExerciseNextEndStopAnimating(
    private val isStoppedAnimating: MutableState<Boolean>,
    private val shouldShowNextEndModal: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        shouldShowNextEndModal.value = false
        isStoppedAnimating.value = false
    }
}
