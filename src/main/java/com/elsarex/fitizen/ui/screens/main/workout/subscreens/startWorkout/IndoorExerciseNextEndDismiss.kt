/*
 * Closes the next/end modal, then clears the stopped-animating flag. This is the same pair of
 * writes that IndoorExerciseNextEndStopAnimating and IndoorExercisePauseResume make on their own
 * modals.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState

private class IndoorExerciseNextEndDismiss(
    private val isStoppedAnimating: MutableState<Boolean>,
    private val shouldShowNextEndModal: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        shouldShowNextEndModal.value = false
        isStoppedAnimating.value = false
    }
}
