/*
 * Function object that marks the animation as stopped and asks for the pause modal through shared
 * state.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState

private class StopAnimatingAndShowPauseModal2(
    private val isStoppedAnimating: MutableState<Boolean>,
    private val shouldShowPauseModal: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Neither flag is read or reset here; other code must clear them.
        isStoppedAnimating.value = true
        shouldShowPauseModal.value = true
    }
}
