/*
 * Click handler that flips the shared stopped-animation flag, so each click alternates between
 * paused and running.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState

internal class ToggleStoppedAnimation(
    private val isStoppedAnimating: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isStoppedAnimating.value = !isStoppedAnimating.value
    }

}
