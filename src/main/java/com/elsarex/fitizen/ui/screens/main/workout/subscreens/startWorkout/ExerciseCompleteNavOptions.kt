/*
 * Empty navigation options block; applying it leaves every default navigation setting unchanged.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.navigation.NavOptionsBuilder

private val ExerciseCompleteNavOptions: NavOptionsBuilder.() -> Unit = {}
