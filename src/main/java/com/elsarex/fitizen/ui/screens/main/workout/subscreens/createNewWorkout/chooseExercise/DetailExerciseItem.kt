/*
 * Renders the settings form for the chosen exercise as a lazy-list item by passing
 * constructor-supplied MutableState holders into DetailExerciseSetting. The class is itself a
 * composable lambda on LazyItemScope, so an instance can be used wherever an item body is
 * expected. It reads every value during composition and passes back setter lambdas that write into
 * the same holders, so the form shows whatever those states contain.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.elsarex.fitizen.data.model.responseModel.Exercises

/**
 * Error texts are only read here, never written. unitOption is a plain string that is passed
 * through unchanged.
 */
internal class DetailExerciseItem(
    private val selectedExercise: MutableState<Exercises?>,
    private val rep: MutableState<String>,
    private val set: MutableState<String>,
    private val restTime: MutableState<String>,
    private val duration: MutableState<String>,
    private val distance: MutableState<String>,
    private val setErrorText: MutableState<String?>,
    private val repErrorText: MutableState<String?>,
    private val durationErrorText: MutableState<String?>,
    private val distanceErrorText: MutableState<String?>,
    private val interactionSource: MutableInteractionSource,
    private val unitOption: String
) :
    @Composable
    (LazyItemScope.() -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Nothing is emitted when no exercise is selected, or when the selected exercise has a
        // null exerciseType.
        if (selectedExercise.value != null) {
            // Reading each .value during composition subscribes this item to those states, so a
            // change to any field or error text recomposes it.
            val checkState = selectedExercise.value?.exerciseType
            val repText = rep.value
            val setText = set.value
            val restTimeMinute = restTime.value
            val durationText = duration.value
            val distanceText = distance.value
            val setErrorValue = setErrorText.value
            val repErrorValue = repErrorText.value
            val durationErrorValue = durationErrorText.value
            val distanceErrorValue = distanceErrorText.value
            if (checkState != null) {
                // Argument order matters here: rep comes before set for both the values and the
                // errors, which is the reverse of the constructor's error order. Each callback
                // writes straight back into its own state.
                DetailExerciseSetting(
                    interactionSource,
                    checkState,
                    repText,
                    setText,
                    restTimeMinute,
                    durationText,
                    distanceText,
                    repErrorValue,
                    setErrorValue,
                    durationErrorValue,
                    distanceErrorValue,
                    unitOption,
                    { repValue -> rep.value = repValue },
                    { setValue -> set.value = setValue },
                    { restTimeValue -> restTime.value = restTimeValue },
                    { durationValue -> duration.value = durationValue },
                    { distanceValue -> distance.value = distanceValue },
                )
            }
        }
    }
}
