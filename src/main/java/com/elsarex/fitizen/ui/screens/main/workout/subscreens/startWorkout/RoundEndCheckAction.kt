/*
 * Runs after an exercise in a superset and, only at the final round with no exercise left to load,
 * pauses animation and raises the end modal. The list length comes from the view model's current
 * exercise, but the set total comes from the exercise passed in when this action was built.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.data.model.responseModel.StartWorkoutExercise
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout.SummaryWorkoutViewModel

internal class RoundEndCheckAction(
    private val index: Int,
    private val viewModel: SummaryWorkoutViewModel,
    private val currentRoundIndex: MutableState<Int>,
    private val currentExercise: StartWorkoutExercise?,
    private val isStoppedAnimating: MutableState<Boolean>,
    private val shouldShowNextEndModal: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // On the last superset exercise of the last round with no further exercise, show the end modal
        viewModel.currentExercise?.supersets?.let {
            // Matches when index equals the list size, so with 3 supersets only index 3 passes.
            if (index == it.size) {
                // Elvis binds tighter than ==, so a null exercise makes the target 0.
                if (currentRoundIndex.value == currentExercise?.totalSets ?: 0 && viewModel.canGetNextExercise().not()) {
                    isStoppedAnimating.value = true
                    shouldShowNextEndModal.value = true
                }
            }
        }
    }
}
