/*
 * Closes the intensity rate dialog by writing false to the Boolean state passed in at
 * construction.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState

private class IndoorExerciseIntensityDismiss(
    private val shouldShowIntensityRateDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        shouldShowIntensityRateDialog.value = false
    }
}
