/*
 * Builds the content lambda for each row of the exercise list. Given a row index, it reads the
 * exercise at that position from the view model's list and draws it with ChooseExerciseItem,
 * passing the current selection for comparison. The click handler comes from SelectExerciseAction,
 * which gets the same index and form states.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.data.model.responseModel.Exercises
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.CreateNewWorkoutViewModel

/**
 * Each call indexes viewModel.listExercise.value[index], so the index must be below the list's
 * current size; ExerciseListBuilder passes a count taken from that same list. Reading
 * selectedExercise.value here recomposes the rows when the selection changes.
 */
internal fun ExerciseItemsContent(
    selectedExercise: MutableState<Exercises?>,
    viewModel: CreateNewWorkoutViewModel,
    setErrorText: MutableState<String>,
    repErrorText: MutableState<String>,
    durationErrorText: MutableState<String>,
    distanceErrorText: MutableState<String>,
    set: MutableState<String>,
    rep: MutableState<String>,
    duration: MutableState<String>,
    distance: MutableState<String>,
    restTime: MutableState<String>
): @Composable LazyItemScope.(Int) -> Unit = { index: Int ->
    ChooseExerciseItem(
        selectedValue = selectedExercise.value,
        item = viewModel.listExercise.value[index], onClick = SelectExerciseAction(
            selectedExercise,
            viewModel,
            index,
            setErrorText,
            repErrorText,
            durationErrorText,
            distanceErrorText,
            set,
            rep,
            duration,
            distance,
            restTime
        )
    )
}
