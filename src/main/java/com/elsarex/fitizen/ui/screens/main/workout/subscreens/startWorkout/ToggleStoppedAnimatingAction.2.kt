/*
 * Flips one shared Compose Boolean on each invocation, so repeated calls of the same callback
 * alternate between paused and running.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState

/**
 * Action that toggles animation pause state.
 */
internal class ToggleStoppedAnimatingAction(
    private val isStoppedAnimating: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isStoppedAnimating.value = !isStoppedAnimating.value
    }
}
