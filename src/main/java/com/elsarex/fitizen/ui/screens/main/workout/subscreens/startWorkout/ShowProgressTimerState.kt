/*
 * Calling this object yields a new MutableState<Boolean> that starts as true, so the flag begins
 * enabled and each call gets its own state.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShowProgressTimerState: () -> MutableState<Boolean> by { mutableStateOf(true) }
