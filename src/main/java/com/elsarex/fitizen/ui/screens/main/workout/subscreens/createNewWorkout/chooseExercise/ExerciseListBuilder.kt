/*
 * Produces the LazyListScope body that declares one lazy item per exercise in the view model's
 * list. Rendering and click handling for each item are left to ExerciseItemsContent.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.data.model.responseModel.Exercises
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.CreateNewWorkoutViewModel

/**
 * The item count and the per-item lookup both read viewModel.listExercise.value, so indices 0
 * until size map to the exercises in order; an empty list declares no items. The nine form and
 * error states are forwarded unchanged, so a tap on any row can clear them.
 */
internal fun ExerciseListBuilder(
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
): LazyListScope.() -> Unit = {
    items(
        count = viewModel.listExercise.value.size,
        itemContent = ExerciseItemsContent(
            selectedExercise = selectedExercise,
            viewModel = viewModel,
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
