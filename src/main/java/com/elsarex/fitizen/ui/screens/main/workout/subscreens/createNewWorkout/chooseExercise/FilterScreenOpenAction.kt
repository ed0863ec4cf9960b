/*
 * Click action that sets the shared isShowFilterScreen flag to true and never back to false.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise

import androidx.compose.runtime.MutableState

internal class FilterScreenOpenAction(private val isShowFilterScreen: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        isShowFilterScreen.value = true
    }
}
