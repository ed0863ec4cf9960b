/*
 * Stops the workout at a given index. First, it records the current exercise as done, but only
 * when the exercise has both an id and a program process detail id. The duration and distance are
 * read from their shared long states at the moment of the call, so the values used are the latest
 * ones written by other handlers such as IndoorExerciseDurationFinished.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableLongState
import com.elsarex.fitizen.data.model.responseModel.StartWorkoutExercise
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout.SummaryWorkoutViewModel

private class IndoorExerciseStopWorkoutLambda(
    private val viewModel: SummaryWorkoutViewModel,
    private val currentExercise: StartWorkoutExercise?,
    private val programDayId: Int,
    private val currentExerciseDuration: MutableLongState,
    private val currentExerciseSets: Int,
    private val activity: Int,
    private val indoorDistance: MutableLongState,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // If the exercise, its id or its programProcessDetailId is null, updateExerciseDone is
        // skipped without notice. toInt keeps only the low 32 bits of the long duration, so a
        // value above Int.MAX_VALUE comes out wrapped.
        currentExercise?.id?.let { exerciseId ->
            currentExercise.programProcessDetailId?.let { programProcessDetailId ->
                viewModel.updateExerciseDone(
                    exerciseId,
                    programProcessDetailId,
                    currentExerciseDuration.longValue.toInt(),
                    currentExerciseSets,
                    activity,
                    indoorDistance.longValue
                )
            }
        }

        // This call sits outside the null checks, so the workout is stopped even when no exercise
        // update was sent.
        viewModel.stopWorkout(programDayId, index)
    }
}
