/*
 * Stops the workout at a given position, first reporting the current exercise to the view model.
 * The duration and set states are read at call time, not at construction, so the values sent are
 * the latest ones.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import com.elsarex.fitizen.data.model.responseModel.StartWorkoutExercise
import com.elsarex.fitizen.ui.screens.main.library.LibraryViewModel

internal class StopWorkoutAction(
    private val viewModel: LibraryViewModel,
    private val currentExercise: StartWorkoutExercise?,
    private val currentExerciseDuration: MutableLongState,
    private val currentExerciseSets: MutableIntState,
    private val activity: Int?
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // Records the current exercise as done before stopping, when it has both ids
        currentExercise?.id?.also {
            // A null programProcessDetailId skips the report but not the stop below.
            val programProcessDetailId = currentExercise?.programProcessDetailId ?: return@also
            // toInt keeps the low 32 bits, so durations above Int.MAX_VALUE wrap.
            val duration = currentExerciseDuration.longValue.toInt()
            viewModel.updateExerciseDone(
                it,
                programProcessDetailId,
                duration,
                currentExerciseSets.intValue,
                activity
            )
        }
        // Runs on every call, after any report.
        viewModel.stopWorkout(position)
    }
}
