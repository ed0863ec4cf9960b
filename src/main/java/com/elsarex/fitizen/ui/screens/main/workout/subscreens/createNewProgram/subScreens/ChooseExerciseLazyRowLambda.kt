/*
 * Fills a lazy row with one exercise card for each entry in the view model's exercise list. It is
 * the content block handed to LazyRow. For each index it builds a ChooseExerciseItemsLambda and
 * calls it at once with the item scope and that index.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.data.model.responseModel.Exercises
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.CreateNewWorkoutViewModel

class ChooseExerciseLazyRowLambda(
    private val viewModel: CreateNewWorkoutViewModel,
    private val selectedExercise: MutableState<Exercises?>,
    private val setErrorText: MutableState<String>,
    private val repErrorText: MutableState<String>,
    private val durationErrorText: MutableState<String>,
    private val distanceErrorText: MutableState<String>,
    private val set: MutableState<String>,
    private val rep: MutableState<String>,
    private val duration: MutableState<String>,
    private val distance: MutableState<String>,
    private val restTime: MutableState<String>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // The item count comes from the list size when this block runs, and an empty list emits no
        // items. This class takes viewModel before selectedExercise, but ChooseExerciseItemsLambda
        // takes selectedExercise first, so the order here must be kept.
        lazyRow.items(
            count = viewModel.listExercise.value.size,
            itemContent = { index ->
            ChooseExerciseItemsLambda(
                selectedExercise,
                viewModel,
                setErrorText,
                repErrorText,
                durationErrorText,
                distanceErrorText,
                set,
                rep,
                duration,
                distance,
                restTime
            )(this, index) }
        )
    }
}
