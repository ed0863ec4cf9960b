/*
 * When invoked, sets the shared visibility state to true, opening the intensity rate dialog from
 * the pause flow.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState

private class OpenIntensityRateFromPauseAction(
    private val shouldShowIntensityRateDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        shouldShowIntensityRateDialog.value = true
    }
}
