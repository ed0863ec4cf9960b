/*
 * Each call creates a fresh observable integer state whose starting value is 5.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

private val ReadyModalNumberState: () -> MutableIntState = { mutableIntStateOf(5) }
