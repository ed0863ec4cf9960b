/*
 * Each call creates a separate observable Boolean state that starts as false.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private val ShouldShowInputDistanceModalState: () -> MutableState<Boolean> = { mutableStateOf(false) }
