/*
 * Builds the callback that ends a workout. Given the elapsed duration, it first records the
 * current exercise as done in the view model, then asks the view model to stop the workout.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableLongState
import com.elsarex.fitizen.data.model.responseModel.StartWorkoutExercise
import com.elsarex.fitizen.ui.screens.main.library.LibraryViewModel

/**
 * stopWorkout runs even when the done record is skipped for a null exercise, id or
 * programProcessDetailId; the exercise duration is narrowed from Long with toInt.
 */
internal fun ExerciseStopHandler(
    viewModel: LibraryViewModel,
    currentExercise: StartWorkoutExercise?,
    currentExerciseDuration: MutableLongState,
    currentExerciseSets: Int,
    activity: Int,
    indoorDistance: MutableLongState,
): (Int) -> Unit = { duration ->
    // Records the current exercise as done before stopping, when its ids are known
    currentExercise?.let { exercise ->
        exercise.id?.let { exerciseId ->
            exercise.programProcessDetailId?.let { detailId ->
                viewModel.updateExerciseDone(
                    exerciseId,
                    detailId,
                    currentExerciseDuration.longValue.toInt(),
                    currentExerciseSets,
                    activity,
                    indoorDistance.longValue,
                )
            }
        }
    }
    viewModel.stopWorkout(duration)
}
