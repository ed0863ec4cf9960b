/*
 * Each call creates a new Boolean Compose state that starts false, so the intensity rate dialog
 * begins hidden.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ShouldShowIntensityRateDialogFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
