/*
 * Resumes from the pause dialog: it hides the pause modal and clears the stopped flag, so the
 * play/pause image in StartWorkoutControls shows pause again.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

internal class ResumeAnimationAction(
    private val isStoppedAnimating: androidx.compose.runtime.MutableState<Boolean>,
    private val shouldShowPauseModalDelegate: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        shouldShowPauseModalDelegate.value = false
        isStoppedAnimating.value = false
    }
}
