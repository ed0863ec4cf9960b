/*
 * Click handler that pauses the animation and requests the pause modal by setting both shared
 * flags to true. Repeated clicks leave them unchanged.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState

internal class StopAnimationAndShowPauseModal(
    private val isStoppedAnimating: MutableState<Boolean>,
    private val shouldShowPauseModal: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isStoppedAnimating.value = true
        shouldShowPauseModal.value = true
    }
}
