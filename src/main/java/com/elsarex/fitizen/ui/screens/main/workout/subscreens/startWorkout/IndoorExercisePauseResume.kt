/*
 * Hides the pause modal and sets isStoppedAnimating to false, the same writes the next/end dismiss
 * handlers make on their modal.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState

private class IndoorExercisePauseResume(
    private val isStoppedAnimating: MutableState<Boolean>,
    private val shouldShowPauseModal: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        shouldShowPauseModal.value = false
        isStoppedAnimating.value = false
    }
}
