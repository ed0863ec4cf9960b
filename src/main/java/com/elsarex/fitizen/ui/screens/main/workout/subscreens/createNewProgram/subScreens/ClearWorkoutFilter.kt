/*
 * Resets both shared filter states together: the text key becomes an empty string and the selected
 * workout types become an empty list, clearing all filtering.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.data.model.responseModel.WorkoutType

internal class ClearWorkoutFilter(
    private val filterKey: MutableState<String>,
    private val workoutTypeFilter: MutableState<List<WorkoutType>>
) : Function0<Unit> {
    public override fun invoke() {
        filterKey.value = ""
        workoutTypeFilter.value = emptyList()
    }
}
