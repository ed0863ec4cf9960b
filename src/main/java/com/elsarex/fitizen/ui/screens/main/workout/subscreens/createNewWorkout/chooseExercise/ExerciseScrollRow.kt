/*
 * Wraps the exercise list in a horizontally scrolling LazyRow and returns it as a lazy item body,
 * so the whole row fits as one item inside an outer lazy list. Control passes down a chain: this
 * row, then ExerciseListBuilder declaring the items, then ExerciseItemsContent drawing each one,
 * then SelectExerciseAction handling a tap.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

import com.elsarex.fitizen.data.model.responseModel.Exercises
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.CreateNewWorkoutViewModel

/**
 * The scroll position lives in the caller-owned scrollState rather than in this lambda, and items
 * are spaced 12 dp apart. The MutableState parameters are only forwarded here, so the same
 * instances reach SelectExerciseAction.
 */
internal fun ExerciseScrollRow(
    scrollState: LazyListState,
    viewModel: CreateNewWorkoutViewModel,
    selectedExercise: MutableState<Exercises?>,
    setErrorText: MutableState<String>,
    repErrorText: MutableState<String>,
    durationErrorText: MutableState<String>,
    distanceErrorText: MutableState<String>,
    set: MutableState<String>,
    rep: MutableState<String>,
    duration: MutableState<String>,
    distance: MutableState<String>,
    restTime: MutableState<String>
): @Composable LazyItemScope.() -> Unit = {
    LazyRow(
        state = scrollState,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        content = ExerciseListBuilder(
            viewModel = viewModel,
            selectedExercise = selectedExercise,
            setErrorText = setErrorText,
            repErrorText = repErrorText,
            durationErrorText = durationErrorText,
            distanceErrorText = distanceErrorText,
            set = set,
            rep = rep,
            duration = duration,
            distance = distance,
            restTime = restTime
        )
    )
}
