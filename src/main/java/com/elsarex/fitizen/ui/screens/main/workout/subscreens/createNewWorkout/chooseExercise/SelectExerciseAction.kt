package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise

import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.data.model.responseModel.Exercises
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.CreateNewWorkoutViewModel

// Clears the previous inputs and their errors before selecting the exercise at the given index.
internal fun SelectExerciseAction(
    selectedExercise: MutableState<Exercises?>,
    viewModel: CreateNewWorkoutViewModel,
    index: Int,
    setErrorText: MutableState<String>,
    repErrorText: MutableState<String>,
    durationErrorText: MutableState<String>,
    distanceErrorText: MutableState<String>,
    set: MutableState<String>,
    rep: MutableState<String>,
    duration: MutableState<String>,
    distance: MutableState<String>,
    restTime: MutableState<String>
) = {
    resetErrorText(setErrorText,
        repErrorText,
        durationErrorText,
        distanceErrorText
    )
    resetValue(set,
        rep,
        duration,
        distance,
        restTime
    )
    selectedExercise.value = viewModel.listExercise.value[index]
}
