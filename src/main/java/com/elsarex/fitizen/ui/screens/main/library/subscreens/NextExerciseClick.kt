/*
 * Handles the next button: it pauses the exercise and raises exactly one of two modal flags,
 * chosen by the view model.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.ui.screens.main.library.LibraryViewModel

class NextExerciseClick(
    private val viewModel: LibraryViewModel,
    private val isStoppedAnimating: MutableState<Boolean>,
    private val shouldShowInputDistanceModalDelegate: MutableState<Boolean>,
    private val shouldShowNextEndModalDelegate: MutableState<Boolean>
): () -> Unit {

    override fun invoke() {
        // Ask for the distance when another exercise follows, otherwise show the end modal
        if (viewModel.canGetNextExercise()) {
            isStoppedAnimating.value = true
            shouldShowInputDistanceModalDelegate.value = true
        } else {
            isStoppedAnimating.value = true
            shouldShowNextEndModalDelegate.value = true
        }
    }
}
