/*
 * Stops a workout through the summary view model, first recording the current exercise as done
 * when both its id and its process detail id are non-null.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState

import com.elsarex.fitizen.data.model.responseModel.StartWorkoutExercise
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout.SummaryWorkoutViewModel

private class StopWorkoutAction(
    private val viewModel: SummaryWorkoutViewModel,
    private val currentExercise: StartWorkoutExercise?,
    private val programDayId: Int,
    private val currentExerciseDuration: MutableLongState,
    private val currentExerciseSets: MutableIntState,
    private val activity: Int?,
) : (Int) -> Unit {
    override fun invoke(level: Int) {
        // Save progress of the current exercise before stopping, if it is known
        currentExercise?.id
            ?.let { recommendedExerciseID ->
                currentExercise.programProcessDetailId?.let {
                    // Duration is read from a Long state and narrowed with toInt, so values beyond
                    // Int range wrap around; sets pass through unchanged and activity may be null.
                    viewModel.updateExerciseDone(
                        id = recommendedExerciseID,
                        processId = it,
                        duration = currentExerciseDuration.longValue.toInt(),
                        sets = currentExerciseSets.intValue,
                        activity = activity,
                    )
                }
            }

        // Runs whether or not the update above ran, so a null exercise, id or process detail id
        // still stops the workout with the given level.
        viewModel.stopWorkout(programDayId, level)
    }
}
