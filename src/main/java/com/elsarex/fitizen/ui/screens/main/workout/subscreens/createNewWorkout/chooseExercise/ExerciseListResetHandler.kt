package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise

import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.CreateNewWorkoutViewModel

// Closes the sheet and clears the exercise list once the hide job has finished, whatever its outcome.
internal class ExerciseListResetHandler(
    private val openBottomSheet: MutableState<Boolean>,
    private val viewModel: CreateNewWorkoutViewModel,
) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        openBottomSheet.value = false
        // Paging is disabled before the list is emptied, so a reset leaves nothing set up to
        // request a further page.
        viewModel.canGetNextPage = false
        viewModel.listExercise.value = emptyList()
    }
}
