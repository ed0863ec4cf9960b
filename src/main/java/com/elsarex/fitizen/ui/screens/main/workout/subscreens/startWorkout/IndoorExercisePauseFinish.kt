/*
 * Finishes from the pause modal by hiding it, showing the distance input modal and setting the
 * finish flag. This matches IndoorExerciseNextEndFinish, except that it closes the pause modal.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState

private class IndoorExercisePauseFinish(
    private val shouldShowPauseModal: MutableState<Boolean>,
    private val shouldShowInputDistanceModal: MutableState<Boolean>,
    private val isFinish: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        shouldShowPauseModal.value = false
        shouldShowInputDistanceModal.value = true
        isFinish.value = true
    }
}
