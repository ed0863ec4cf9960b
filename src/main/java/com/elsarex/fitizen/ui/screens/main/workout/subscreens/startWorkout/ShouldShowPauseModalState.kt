/*
 * Each call yields an independent observable Boolean state beginning at false.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private val ShouldShowPauseModalState: () -> MutableState<Boolean> = { mutableStateOf(false) }
