/*
 * Removes the workout type at a fixed index from the shared filter list, then rebuilds the filter
 * key from the types that remain.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.runtime.MutableState
import com.elsarex.fitizen.data.model.responseModel.WorkoutType

class RemoveWorkoutTypeFilterAction(
    private val workoutTypeFilter: MutableState<List<WorkoutType>>,
    private val index: Int,
    private val filterKey: MutableState<String>
) :
    () -> Unit {
    override fun invoke() {
        val currentList = mutableListOf<WorkoutType>()
        currentList.addAll(workoutTypeFilter.value)
        // An index outside the list throws IndexOutOfBoundsException. With ids 3, 7, 9 and index
        // 1, the key becomes "3,9".
        currentList.removeAt(index)
        workoutTypeFilter.value = currentList
        // Filter key is the comma-separated list of the remaining workout type ids
        filterKey.value = currentList.joinToString(",", transform = WorkoutTypeIdMapper)
    }

}
