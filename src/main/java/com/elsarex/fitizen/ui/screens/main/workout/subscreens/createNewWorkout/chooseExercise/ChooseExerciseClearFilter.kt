/*
 * Builds a click handler that clears the exercise filter: it blanks filterKey, empties the
 * selected workout types, and then calls getFilterExercise with the view model, the search key and
 * the now-empty filter key.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise

import androidx.compose.runtime.MutableState
import com.elsarex.fitizen.data.model.responseModel.WorkoutType
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.CreateNewWorkoutViewModel

/**
 * The resets run before getFilterExercise, so that call reads the blank filterKey; the states are
 * read only when the returned lambda is invoked.
 */
internal inline fun chooseExerciseClearFilter(
    filterKey: MutableState<String>,
    workoutType: MutableState<List<WorkoutType>>,
    viewModel: CreateNewWorkoutViewModel,
    searchKey: MutableState<String>
): () -> Unit = {
    filterKey.value = ""
    workoutType.value = listOf()

    getFilterExercise(viewModel, searchKey, filterKey)
}
