/*
 * Supplies the starting state for a workout type filter: every call returns a new mutable state
 * that holds an empty list. The object itself holds nothing, so one instance can serve all
 * callers.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.elsarex.fitizen.data.model.responseModel.WorkoutType
import kotlin.collections.emptyList

internal object WorkoutTypeFilterInitializer : Function0<MutableState<List<WorkoutType>>> {
    override fun invoke(): MutableState<List<WorkoutType>> {
        return mutableStateOf(emptyList())
    }
}
