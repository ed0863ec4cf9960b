/*
 * Renders one lazy-list entry that holds the settings form for the chosen exercise, using only
 * MutableState holders that the caller creates and passes in. Field values and error texts are
 * read from those states during composition. Each edit callback writes straight back into its
 * matching state, so the form recomposes with the new text. Error texts are only read here and
 * never written, so whatever sets them elsewhere decides what the form flags.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.data.model.responseModel.Exercises
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise.DetailExerciseSetting

/**
 * Keeps no state of its own; every field refers to caller-owned state, so any other item given the
 * same holders sees the same edits.
 */
internal class DetailExerciseItem constructor(
    private val selectedExercise: MutableState<Exercises?>,
    private val rep: MutableState<String>,
    private val set: MutableState<String>,
    private val restTime: MutableState<String>,
    private val duration: MutableState<String>,
    private val distance: MutableState<String>,
    private val setErrorText: MutableState<String>,
    private val repErrorText: MutableState<String>,
    private val durationErrorText: MutableState<String>,
    private val distanceErrorText: MutableState<String>,
    private val interactionSource: MutableInteractionSource,
    private val unitOption: String,
) : LazyListItem {
    /**
     * Reading each value inside composition subscribes this item to those states, so a change to
     * any of them redraws the form.
     */
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Settings are only shown once an exercise with a known type is selected
        selectedExercise.value?.exerciseType?.let { exerciseType ->
            DetailExerciseSetting(
                interactionSource = interactionSource,
                exerciseType = exerciseType,
                rep = rep.value,
                set = set.value,
                restTime = restTime.value,
                duration = duration.value,
                distance = distance.value,
                repErrorText = repErrorText.value,
                setErrorText = setErrorText.value,
                durationErrorText = durationErrorText.value,
                distanceErrorText = distanceErrorText.value,
                unitOption = unitOption,
                onRepChange = { repValue -> rep.value = repValue },
                onSetChange = { setValue -> set.value = setValue },
                onRestTimeChange = { restTimeValue -> restTime.value = restTimeValue },
                onDurationChange = { durationValue -> duration.value = durationValue },
                onDistanceChange = { distanceValue -> distance.value = distanceValue }
            )
        }
    }
}
