/*
 * Reports the current superset to the view model and, after the last superset, counts one more
 * finished set.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.data.model.responseModel.StartWorkoutExercise
import com.elsarex.fitizen.ui.screens.main.library.LibraryViewModel

internal class UpdateSupersetAction(
    private val index: Int,
    private val viewModel: LibraryViewModel,
    private val currentExerciseSets: MutableIntState,
    private val currentSuperset: MutableState<StartWorkoutExercise?>) : () -> Unit {

    override fun invoke() {
        // Skipped when no superset is selected or it has no id.
        currentSuperset.value?.id?.let {
            viewModel.updateSuperset(it, 0, 1)
        }

        // With three supersets, only index 3 increments the set count.
        if (index == viewModel.currentExercise?.supersets?.size) {
            currentExerciseSets.intValue++
        }
    }
}
