/*
 * When invoked, sets two shared Compose boolean states to true: the stopped-animating flag, then
 * the pause-modal flag.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState

private class ShowPauseModalAction(
    private val isStoppedAnimating: MutableState<Boolean>,
    private val shouldShowPauseModal: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // This class only sets both flags and never resets either one.
        isStoppedAnimating.value = true
        shouldShowPauseModal.value = true
    }
}
