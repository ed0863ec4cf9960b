/*
 * Adds a chosen workout to the program day whose index is held in shared state.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms

import androidx.compose.runtime.MutableIntState
import com.elsarex.fitizen.data.model.requestModel.CustomProgramDayWorkout

internal class AddWorkoutToDayHandler(private val viewModel: CustomProgramDetailViewModel, private val programDayEditIndex: MutableIntState) : Function1<CustomProgramDayWorkout, Unit> {
    override fun invoke(workout: CustomProgramDayWorkout) {
        // The index is read on each call, so it targets whichever day an open-sheet action stored
        // last.
        viewModel.addWorkoutToProgramDay(workout, programDayEditIndex.intValue)
    }
}
