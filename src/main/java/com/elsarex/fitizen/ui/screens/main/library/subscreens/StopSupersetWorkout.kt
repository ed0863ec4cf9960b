/*
 * Ends a superset workout in three steps: it reports the current exercise as done, saves the
 * superset duration if that has not happened yet, and finally stops the workout with the given
 * reason. The mutable states are captured at construction, but their values are read only when
 * invoke runs, so they reflect the latest counts at that moment.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.data.model.responseModel.StartWorkoutExercise
import com.elsarex.fitizen.ui.screens.main.library.LibraryViewModel

internal class StopSupersetWorkout(
    private val viewModel: LibraryViewModel,
    private val currentExercise: StartWorkoutExercise?,
    private val currentExerciseDuration: MutableLongState,
    private val currentExerciseSets: MutableIntState,
    private val activity: Int?,
    private val isUpdateSupersetDuration: MutableState<Boolean>,
    private val currentSuperset: MutableState<StartWorkoutExercise?>,
    private val currentSupersetDuration: MutableIntState,
) : (Int) -> Unit {
    override fun invoke(finishReason: Int) {
        // The exercise is reported only when it, its id and its programProcessDetailId are all
        // present; the Long duration is narrowed to Int, so 90000L is sent as 90000.
        currentExercise?.let { exerciseInfo ->
            exerciseInfo.id?.toInt()?.let { exerciseId ->
                exerciseInfo.programProcessDetailId?.toInt()?.let { processDetailId ->
                    viewModel.updateExerciseDone(
                        exerciseId,
                        processDetailId,
                        currentExerciseDuration.longValue.toInt(),
                        currentExerciseSets.intValue,
                        activity
                    )
                }
            }
        }
        // Save the superset duration only if it has not been saved yet
        if (!isUpdateSupersetDuration.value) {
            // Skipped silently when there is no current superset or its id is null; the last
            // argument passed is always 0.
            currentSuperset.value?.let {
                it.id?.toInt()
                    ?.let { id ->
                        viewModel.updateSuperset(
                            id,
                            currentSupersetDuration.intValue,
                            0
                        )
                    }
            }
        }
        // Runs last, whether or not either update above was made.
        viewModel.stopWorkout(finishReason)
    }

}
