/*
 * Gives a new string state holding "" on each invocation, used as a starting filter key.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ChooseWorkoutScreenModalFilterKey : Function0<MutableState<String>> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
