/*
 * When invoked, hides the pause modal and then clears the stopped-animating flag, both as plain
 * Compose state writes.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState

private class ClosePauseModalAction(
    private val isStoppedAnimating: MutableState<Boolean>,
    private val shouldShowPauseModal: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        shouldShowPauseModal.value = false
        isStoppedAnimating.value = false
    }
}
