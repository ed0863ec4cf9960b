/*
 * Clears both the next-end modal flag and the stopped-animating flag on each call, using the two
 * shared states supplied when constructed.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState

private class DismissNextEndModalRepeatAction(
    private val isStoppedAnimating: MutableState<Boolean>,
    private val shouldShowNextEndModal: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        shouldShowNextEndModal.value = false
        isStoppedAnimating.value = false
    }
}
