/*
 * When invoked with an intensity rate, finishes a superset workout in three steps. It records the
 * current exercise as done, stores the superset duration unless the flag says it is already
 * stored, and then stops the workout for the program day. Every counter is read from Compose state
 * at call time, so the values sent are the latest ones the UI holds.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.data.model.responseModel.StartWorkoutExercise
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout.SummaryWorkoutViewModel

internal class FinishSupersetWorkoutAction(
    private val viewModel: SummaryWorkoutViewModel,
    private val currentExercise: StartWorkoutExercise?,
    private val programDayId: Int,
    private val currentExerciseDuration: MutableLongState,
    private val currentExerciseSets: MutableIntState,
    private val activity: Int?,
    private val isUpdateSupersetDuration: MutableState<Boolean>,
    private val currentSuperset: MutableState<StartWorkoutExercise?>,
    private val currentSupersetDuration: MutableIntState
) : (Int) -> Unit {
    override fun invoke(intensityRate: Int) {
        // The exercise update is sent only when both the exercise id and its process detail id are
        // non-null, and the Long duration is narrowed to Int.
        currentExercise?.id?.let { exerciseId ->
            currentExercise.programProcessDetailId?.let { processDetailId ->
                viewModel.updateExerciseDone(
                    id = exerciseId,
                    processId = processDetailId,
                    duration = currentExerciseDuration.longValue.toInt(),
                    sets = currentExerciseSets.intValue,
                    activity = activity
                )
            }

        }
        // Save the superset duration only if it was not stored already
        if (!isUpdateSupersetDuration.value) {
            currentSuperset.value?.id?.let { superSetId ->
                viewModel.updateSuperset(
                    id = superSetId,
                    duration = currentSupersetDuration.intValue,
                    sets = 0
                )
            }
        }
        // This runs whatever the checks above decided, so the workout is stopped even when no
        // exercise or superset update was sent.
        viewModel.stopWorkout(myProgram = programDayId, intensityRate = intensityRate)
    }
}
