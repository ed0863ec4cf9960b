/*
 * Leaves the next/end modal for the distance input modal and sets the finish flag. With the flag
 * set, IndoorExerciseDurationFinished stores its received value as the indoor distance instead of
 * calling onExerciseComplete.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState

private class IndoorExerciseNextEndFinish(
    private val shouldShowNextEndModal: MutableState<Boolean>,
    private val shouldShowInputDistanceModal: MutableState<Boolean>,
    private val isFinish: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        shouldShowNextEndModal.value = false
        shouldShowInputDistanceModal.value = true
        isFinish.value = true
    }
}
