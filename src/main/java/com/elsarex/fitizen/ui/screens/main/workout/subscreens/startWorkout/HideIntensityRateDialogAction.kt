/*
 * Hides the intensity rate dialog by setting the Boolean state it was built with to false.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState

private class HideIntensityRateDialogAction(
    private val shouldShowIntensityRateDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        shouldShowIntensityRateDialog.value = false
    }
}
