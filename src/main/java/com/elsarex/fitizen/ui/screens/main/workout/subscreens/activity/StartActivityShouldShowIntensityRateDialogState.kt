/*
 * Each call creates a new, unshared Compose Boolean state starting at false, like the other state
 * factories.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object StartActivityShouldShowIntensityRateDialogState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
