/*
 * Records a finished superset exercise in the view model and, on the last one, adds one to the
 * completed-set counter. It is built per exercise with that exercise's index, so it can tell when
 * the end of the list is reached.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.data.model.responseModel.StartWorkoutExercise
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout.SummaryWorkoutViewModel

internal class SupersetCompleteAction(
    private val index: Int,
    private val viewModel: SummaryWorkoutViewModel,
    private val currentExerciseSets: MutableIntState,
    private val currentSuperset: MutableState<StartWorkoutExercise?>
) : () -> Unit {

    override fun invoke() {
        // Skipped entirely when no superset is current or it has no id.
        currentSuperset.value?.id?.let { viewModel.updateSuperset(it, 0, 1) }
        // Count a finished set once the last superset exercise is done
        viewModel.currentExercise?.supersets?.let {
            // With 4 supersets only index 4 bumps the count.
            if (index == it.size) {
                ++currentExerciseSets.intValue
            }
        }
    }
}
