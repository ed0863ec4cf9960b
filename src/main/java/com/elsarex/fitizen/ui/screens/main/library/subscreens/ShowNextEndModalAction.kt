/*
 * Raises the next/end modal only after the final superset of the last round, once no further
 * exercise can be fetched.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.data.model.responseModel.StartWorkoutExercise
import com.elsarex.fitizen.ui.screens.main.library.LibraryViewModel

internal class ShowNextEndModalAction(
    private val index: Int,
    private val viewModel: LibraryViewModel,
    private val currentRoundIndex: MutableState<Int>,
    private val currentExercise: StartWorkoutExercise?,
    private val isStoppedAnimating: MutableState<Boolean>,
    private val shouldShowNextEndModal: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        // All three must hold; if the view model's exercise has no supersets, the size is null and
        // the first test fails, so nothing happens.
        if (index == viewModel.currentExercise?.supersets?.size
                && currentRoundIndex.value == (currentExercise?.totalSets ?: 0)
                && !viewModel.canGetNextExercise()) {
            isStoppedAnimating.value = true
            shouldShowNextEndModal.value = true
        }
    }
}
