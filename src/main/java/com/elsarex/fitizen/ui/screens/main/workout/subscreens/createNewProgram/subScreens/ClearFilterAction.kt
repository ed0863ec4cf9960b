/*
 * Resets both the filter text and the selected workout-type list to empty, so invoking this
 * instance clears every active filter at once.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.data.model.responseModel.WorkoutType

class ClearFilterAction(
    private val filterKey: MutableState<String>,
    private val workoutTypeFilter: MutableState<List<WorkoutType>>
) : () -> Unit {

    override fun invoke() {
        filterKey.value = ""
        workoutTypeFilter.value = listOf()
    }
}
