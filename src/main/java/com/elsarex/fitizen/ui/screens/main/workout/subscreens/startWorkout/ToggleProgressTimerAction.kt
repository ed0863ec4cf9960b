/*
 * Flips whether the progress timer is shown each time it is called.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState

internal class ToggleProgressTimerAction(
    private val showProgressTimer: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showProgressTimer.value = !showProgressTimer.value
    }
}
