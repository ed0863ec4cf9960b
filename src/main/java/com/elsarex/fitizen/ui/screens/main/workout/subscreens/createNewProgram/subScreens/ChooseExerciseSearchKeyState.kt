/*
 * Each call returns a fresh MutableState holding an empty string, so no two callers share a
 * holder.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal data object ChooseExerciseSearchKeyState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
