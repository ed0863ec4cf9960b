/*
 * Applies a chosen list of workout types as the exercise filter. It stores the list, rebuilds the
 * comma-separated id key (ids 3 and 7 give "3,7"), reloads the exercises through
 * getFilterExercise, then closes the filter screen.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise

import androidx.compose.runtime.MutableState
import com.elsarex.fitizen.data.model.responseModel.WorkoutType
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.CreateNewWorkoutViewModel

data class ChooseExerciseFilterApply(
    val workoutTypeFilter: MutableState<List<WorkoutType>>,
    val filterKey: MutableState<String>,
    val isShowFilterScreen: MutableState<Boolean>,
    val viewModel: CreateNewWorkoutViewModel,
    val searchKey: MutableState<String>
) : (List<WorkoutType>) -> Unit {
    override operator fun invoke(filterValue: List<WorkoutType>) {
        workoutTypeFilter.value = filterValue

        // Comma-separated workout type ids used as the filter key
        filterKey.value = filterValue.joinToString(",") { it.id.toString() }

        // The key is set first so the reload sees the new filter; an empty list gives an empty
        // key.
        getFilterExercise(viewModel, searchKey, filterKey)
        isShowFilterScreen.value = false
    }
}
