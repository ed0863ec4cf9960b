/*
 * Sets the intensity rate dialog flag to true on each call, so repeated invocations leave it
 * showing.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState

private class ShowIntensityRateDialogRepeatAction(
    private val shouldShowIntensityRateDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        shouldShowIntensityRateDialog.value = true
    }
}
