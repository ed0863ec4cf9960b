package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import android.content.Context
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.elsarex.fitizen.data.model.responseModel.Exercises
import com.elsarex.fitizen.data.model.responseModel.WorkoutType
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.CreateNewWorkoutViewModel

/**
 * Populates the LazyColumn with all sections of the Choose Exercise screen.
 *
 * All state objects are passed through from the root composable so sections
 * can read and update them.
 */
fun LazyListScope.chooseExerciseLazyPart(
    // ── Filter ──────────────────────────────────────────────────────────
    isShowFilterScreen: MutableState<Boolean>,
    workoutTypeFilter: MutableState<List<WorkoutType>>,
    filterKey: MutableState<String>,
    searchKey: MutableState<String>,
    interactionSource: MutableInteractionSource,

    // ── Guidelines ───────────────────────────────────────────────────────
    scrollState: LazyListState,
    viewModel: CreateNewWorkoutViewModel,
    selectedExercise: MutableState<Exercises>,

    // ── Error text ───────────────────────────────────────────────────────
    setErrorText: MutableState<String>,
    repErrorText: MutableState<String>,
    durationErrorText: MutableState<String>,
    distanceErrorText: MutableState<String>,

    // ── Input values ─────────────────────────────────────────────────────
    set: MutableState<String>,
    rep: MutableState<String>,
    duration: MutableState<String>,
    distance: MutableState<String>,
    restTime: MutableState<String>,
    unitOption: String,

    // ── Save ─────────────────────────────────────────────────────────────
    onSaveExercise: (Exercises) -> Unit,
    context: Context
) {

    // ── 1. Filter toggle ──────────────────────────────────────────────
    item {
        // Receives the state itself rather than its value so the toggle can show or hide the
        // filter screen.
        ChooseExerciseFilterToggleSection(
            isShowFilterScreen = isShowFilterScreen
        )
    }

    // ── 2. Search field ───────────────────────────────────────────────
    item {
        // The same interaction source also goes to the input section as onFocused, so both
        // sections use one shared source.
        ChooseExerciseSearchOrCustomAdd(
            interactionSource = interactionSource,
            searchKey = searchKey
        )
    }

    // ── 3. Active filter chips (visible only when filters exist) ──────
    if (workoutTypeFilter.value.isNotEmpty()) {
        // Added only while filters exist; when the strip appears or disappears, every later item's
        // index shifts by one.
        item {
            ChooseExerciseFilterChipsStrip(
                workoutTypeFilter = workoutTypeFilter,
                filterKey = filterKey
            )
        }
    }

    // ── 4. Scroll indicator ───────────────────────────────────────────
    item {
        // Gets the same input and error states as the input and save sections, so all three work
        // on one set of values; duration and distance are passed as sec and meter.
        ChooseExerciseGuidelinesScrollIndicator(
            scrollState = scrollState,
            viewModel = viewModel,
            currentExercise = selectedExercise,
            setErrorMessage = setErrorText,
            repErrorMessage = repErrorText,
            durationErrorMessage = durationErrorText,
            distanceErrorMessage = distanceErrorText,
            set = set,
            rep = rep,
            sec = duration,
            meter = distance,
            restTime = restTime
        )
    }

    // ── 5. Input section ──────────────────────────────────────────────
    item {
        // unitOption is a plain String rather than state, so a new unit reaches this section only
        // when the list is rebuilt.
        ChooseExerciseFirstInputSection(
            selectedExercise = selectedExercise,
            rep = rep,
            set = set,
            restTime = restTime,
            sec = duration,
            meter = distance,
            setErrorMessage = setErrorText,
            repErrorMessage = repErrorText,
            durationErrorMessage = durationErrorText,
            distanceErrorMessage = distanceErrorText,
            onFocused = interactionSource,
            theUnit = unitOption
        )
    }

    // ── 6. Save button ────────────────────────────────────────────────
    item {
        // Shares set, rep, duration, distance, rest time and their error states with the input
        // section above, plus the view model and selected exercise.
        ChooseExerciseSaveButtonSection(
            onSaveExercise = onSaveExercise,
            viewModel = viewModel,
            currentExercise = selectedExercise,
            setErrorMessage = setErrorText,
            repErrorMessage = repErrorText,
            set = set,
            context = context,
            rep = rep,
            durationErrorMessage = durationErrorText,
            sec = duration,
            meterErrorMessage = distanceErrorText,
            meter = distance,
            restTime = restTime,
            theUnit = unitOption
        )
    }
}
