/*
 * A callable that closes the exercise filter screen by setting the shared visibility flag to
 * false.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise

import androidx.compose.runtime.MutableState

data class ChooseExerciseHideFilterAction(val isShowFilterScreen: MutableState<Boolean>): () -> Unit {
    override operator fun invoke() {
        isShowFilterScreen.value = false
    }
}
