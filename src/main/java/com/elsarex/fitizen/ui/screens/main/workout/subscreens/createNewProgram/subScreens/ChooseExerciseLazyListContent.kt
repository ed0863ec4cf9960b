/*
 * Adds the Choose Exercise sections to a LazyColumn as separate items in a fixed order: header
 * toggle, search field, optional filter chips, scroll row, detail inputs and save button. Each
 * section factory receives some of the caller's MutableState holders and is immediately invoked
 * with the current item scope. The scroll row, the input section and the save button share the
 * same set, rep, duration, distance, restTime and error holders. As a result, a value written by
 * one of them is read by the others on the next recomposition. The two rows that host text fields
 * share one MutableInteractionSource instance.
 */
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
    selectedExercise: MutableState<Exercises?>,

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
        // The trailing (this) invokes the built section with this item's LazyItemScope; the same
        // pattern repeats for every section below.
        ExerciseHeaderItem(
            isShowFilterScreen = isShowFilterScreen
        )(this)
    }

    // ── 2. Search field ───────────────────────────────────────────────
    item {
        // The search row writes into searchKey, and it shares interactionSource with the input
        // section.
        SearchInputItem(
            interactionSource = interactionSource,
            searchKey = searchKey
        )(this)
    }

    // ── 3. Active filter chips (visible only when filters exist) ──────
    if (workoutTypeFilter.value.isNotEmpty()) {
        // The condition is read when this builder runs, so the list holds five items while no
        // workout type is chosen and six once at least one is.
        item {
            // This is the only section that receives filterKey, alongside the workoutTypeFilter
            // list that decided its visibility.
            ChooseExerciseFilterItem(
                workoutTypeFilter = workoutTypeFilter,
                filterKey = filterKey
            )(this)
        }
    }

    // ── 4. Scroll indicator ───────────────────────────────────────────
    item {
        // This is the only section given scrollState, and it also gets the selected exercise plus
        // every input and error holder, so it can read or change them.
        ChooseExerciseScrollRowLambda(
            scrollState = scrollState,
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
        )(this)
    }

    // ── 5. Input section ──────────────────────────────────────────────
    item {
        // unitOption is passed as a plain String rather than state, so a new unit reaches this
        // section only when the enclosing builder runs again.
        DetailExerciseItem(
            selectedExercise = selectedExercise,
            rep = rep,
            set = set,
            restTime = restTime,
            duration = duration,
            distance = distance,
            setErrorText = setErrorText,
            repErrorText = repErrorText,
            durationErrorText = durationErrorText,
            distanceErrorText = distanceErrorText,
            interactionSource = interactionSource,
            unitOption = unitOption
        )(this)
    }

    // ── 6. Save button ────────────────────────────────────────────────
    item {
        // This is the only section given onSaveExercise and context; it receives error holders for
        // set, rep, duration and distance but none for restTime.
        SaveButtonItem(
            onSaveExercise = onSaveExercise,
            viewModel = viewModel,
            selectedExercise = selectedExercise,
            setErrorText = setErrorText,
            repErrorText = repErrorText,
            set = set,
            context = context,
            rep = rep,
            durationErrorText = durationErrorText,
            duration = duration,
            distanceErrorText = distanceErrorText,
            distance = distance,
            restTime = restTime,
            unitOption = unitOption
        )(this)
    }
}
