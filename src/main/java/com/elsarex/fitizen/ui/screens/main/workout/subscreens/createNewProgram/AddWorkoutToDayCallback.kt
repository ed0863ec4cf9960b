/*
 * Hands a chosen workout to the view model, adding it to whichever program day the shared edit
 * index points at.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram

import androidx.compose.runtime.MutableIntState
import com.elsarex.fitizen.data.model.requestModel.CustomProgramDayWorkout

class AddWorkoutToDayCallback(
    private val viewModel: CreateNewProgramViewModel,
    private val programDayEditIndex: MutableIntState,
) : (CustomProgramDayWorkout) -> Unit {
    override fun invoke(workout: CustomProgramDayWorkout) {
        // The index is read when the callback runs, not when it is built.
        viewModel.addWorkoutToProgramDay(
            workout,
            programDayEditIndex.intValue
        )
    }
}
