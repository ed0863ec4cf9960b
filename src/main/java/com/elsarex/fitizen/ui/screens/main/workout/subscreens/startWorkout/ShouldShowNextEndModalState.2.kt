/*
 * Invoking this object creates a fresh Compose MutableState<Boolean> starting at false, so
 * separate calls never share one state.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShouldShowNextEndModalState: () -> MutableState<Boolean> by { mutableStateOf(false) }
