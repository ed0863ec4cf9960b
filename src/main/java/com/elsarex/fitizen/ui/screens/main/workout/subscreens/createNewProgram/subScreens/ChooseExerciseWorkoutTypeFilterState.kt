/*
 * Each call creates a new MutableState holding an empty WorkoutType list, giving every caller its
 * own independent holder, initially without any entries.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.elsarex.fitizen.data.model.responseModel.WorkoutType

internal data object ChooseExerciseWorkoutTypeFilterState :
    () -> MutableState<List<WorkoutType>> {
    override fun invoke(): MutableState<List<WorkoutType>> {
        return mutableStateOf(emptyList())
    }
}
