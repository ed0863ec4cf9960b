/*
 * Supplies the starting state for a search key: every call builds a fresh mutable state that holds
 * an empty string.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SearchKeyInitializer : Function0<MutableState<String>> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
