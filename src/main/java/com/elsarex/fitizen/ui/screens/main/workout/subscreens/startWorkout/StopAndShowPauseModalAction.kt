/*
 * Pauses the workout animation, then flags the pause modal so it is shown.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState

internal class StopAndShowPauseModalAction(
    private val isStoppedAnimating: MutableState<Boolean>,
    private val shouldShowPauseModal: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        isStoppedAnimating.value = true
        shouldShowPauseModal.value = true
    }
}
