/*
 * Calling this returns a fresh observable Boolean state whose value begins false.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private val ShouldShowNextEndModalState: () -> MutableState<Boolean> = { mutableStateOf(false) }
