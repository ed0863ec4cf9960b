/*
 * Adds a workout built in the create-workout modal to the program day at the shared edit index.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms

import androidx.compose.runtime.MutableIntState
import com.elsarex.fitizen.data.model.requestModel.CustomProgramDayWorkout

internal class CreateWorkoutAddHandler(private val viewModel: CustomProgramDetailViewModel, private val programDayEditIndex: MutableIntState) : Function1<CustomProgramDayWorkout, Unit> {
    override fun invoke(workout: CustomProgramDayWorkout) {
        // The index is read when the callback runs, not when the handler is built.
        viewModel.addWorkoutToProgramDay(workout, programDayEditIndex.intValue)
    }
}
