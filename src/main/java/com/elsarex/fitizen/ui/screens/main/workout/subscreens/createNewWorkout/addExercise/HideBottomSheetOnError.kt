package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.addExercise

import androidx.compose.runtime.MutableState

// Completion handler: closes the sheet once the hide job ends, with or without a cause.
private class HideBottomSheetOnError(
    private val openBottomSheet: MutableState<Boolean>
) : Function1<Throwable?, Unit> {
    /**
     * The flag is cleared even when the hide was cancelled or failed.
     */
    override fun invoke(p1: Throwable?) {
        openBottomSheet.value = false
    }
}
