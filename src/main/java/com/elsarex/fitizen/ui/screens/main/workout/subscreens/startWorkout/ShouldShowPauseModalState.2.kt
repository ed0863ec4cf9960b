/*
 * Each call of this object runs the delegated lambda, returning a new MutableState<Boolean> that
 * initially holds false.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShouldShowPauseModalState: () -> MutableState<Boolean> by { mutableStateOf(false) }
