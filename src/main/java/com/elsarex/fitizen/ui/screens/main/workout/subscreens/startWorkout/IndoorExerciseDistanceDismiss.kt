/*
 * Hides the distance input modal by writing false to the Boolean state captured at construction,
 * whatever its current value.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState

private class IndoorExerciseDistanceDismiss(
    private val shouldShowInputDistanceModal: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        shouldShowInputDistanceModal.value = false
    }
}
