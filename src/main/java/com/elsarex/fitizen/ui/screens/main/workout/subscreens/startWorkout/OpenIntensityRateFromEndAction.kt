/*
 * When invoked, sets the given visibility state to true so that the intensity rate dialog is
 * shown.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState

private class OpenIntensityRateFromEndAction(
    private val shouldShowIntensityRateDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        shouldShowIntensityRateDialog.value = true
    }
}
