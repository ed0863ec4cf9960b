/*
 * Flips the stopped-animation flag, pausing a running animation or resuming a stopped one.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState

internal class ToggleStoppedAnimatingAction(
    private val isStoppedAnimating: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        isStoppedAnimating.value = !isStoppedAnimating.value
    }
}
