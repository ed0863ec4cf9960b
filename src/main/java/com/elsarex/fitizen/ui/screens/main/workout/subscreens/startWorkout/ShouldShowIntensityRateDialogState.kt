/*
 * Every invocation builds a new observable Boolean state initialised to false, shared with no
 * other caller.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private val ShouldShowIntensityRateDialogState: () -> MutableState<Boolean> = { mutableStateOf(false) }
