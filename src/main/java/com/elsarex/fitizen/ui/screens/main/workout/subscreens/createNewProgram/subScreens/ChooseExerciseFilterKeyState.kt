/*
 * Each call returns a new MutableState holding an empty string, so every caller gets an
 * independent holder.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal data object ChooseExerciseFilterKeyState :
    () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
