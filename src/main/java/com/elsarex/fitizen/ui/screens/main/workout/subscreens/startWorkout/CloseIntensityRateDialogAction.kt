/*
 * Holds the dialog visibility state and, when invoked, sets it to false to hide the intensity rate
 * dialog.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState

private class CloseIntensityRateDialogAction(
    private val shouldShowIntensityRateDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        shouldShowIntensityRateDialog.value = false
    }
}
