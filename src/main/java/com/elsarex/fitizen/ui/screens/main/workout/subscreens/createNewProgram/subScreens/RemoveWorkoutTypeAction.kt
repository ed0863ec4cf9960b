/*
 * Removes the workout type at a fixed index, stores a fresh list in the state and rebuilds the
 * comma-joined id key; for example, ids 3,7,9 minus index 1 give "3,9".
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.data.model.responseModel.WorkoutType

private class RemoveWorkoutTypeAction(
    private val workoutTypeFilter: MutableState<List<WorkoutType>>,
    private val index: Int,
    private val filterKey: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        val list = arrayListOf<WorkoutType>()
        list.addAll(workoutTypeFilter.value)
        // removeAt throws IndexOutOfBoundsException if the index is no longer within the current
        // list.
        list.removeAt(index)
        workoutTypeFilter.value = list
        filterKey.value = list.joinToString(
            separator = ",",
            transform = WorkoutTypeIdLabel
        )
    }
}
