/*
 * Closes the choose-exercise screen and empties the view model's exercise list, turning
 * canGetNextPage off before the list is cleared.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.runtime.MutableState
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.CreateNewWorkoutViewModel

class ResetExerciseListAction(
    private val openChooseExerciseScreen: MutableState<Boolean>,
    private val viewModel: CreateNewWorkoutViewModel
) :
    () -> Unit {
    override fun invoke() {
        openChooseExerciseScreen.value = false
        viewModel.canGetNextPage = false
        viewModel.listExercise.value = listOf()
    }

}
