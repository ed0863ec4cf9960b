/*
 * Gives a new state holding an empty workout type list on each call, so each caller gets its own
 * filter state rather than a shared one.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.elsarex.fitizen.data.model.responseModel.WorkoutType

private object ChooseWorkoutScreenModalWorkoutTypeFilter : Function0<MutableState<List<WorkoutType>>> {
    override fun invoke(): MutableState<List<WorkoutType>> = mutableStateOf(listOf())
}
