/*
 * Click handler for moving to the next exercise: it always stops the animation, then raises the
 * distance-input modal when the view model reports another exercise, or the end modal otherwise.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout.SummaryWorkoutViewModel

internal class NextExerciseAction(
    private val viewModel: SummaryWorkoutViewModel,
    private val isStoppedAnimating: MutableState<Boolean>,
    private val shouldShowInputDistanceModal: MutableState<Boolean>,
    private val shouldShowNextEndModal: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        // Exactly one modal flag is set on each click, and neither is cleared here.
        if (viewModel.canGetNextExercise()) {
            isStoppedAnimating.value = true
            shouldShowInputDistanceModal.value = true
        } else {
            isStoppedAnimating.value = true
            shouldShowNextEndModal.value = true
        }
    }
}
