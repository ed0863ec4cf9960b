/*
 * Builds the content of the choose-workout list: a workout filter item, a filter icon, a search
 * field, a filtered-by row shown only while type filters are set, fixed items, a library row and a
 * horizontal row of the user's own workouts. Every piece reads or writes MutableState holders
 * owned by the caller, so the search key, filter key, open flags and current selection live
 * outside this list and outlast any rebuild of it. The selection is a single shared value handed
 * to both the library row and the own-workouts row.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import com.elsarex.fitizen.R
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

import com.elsarex.fitizen.data.model.responseModel.LibraryWorkoutData
import com.elsarex.fitizen.data.model.responseModel.WorkoutType
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.CreateNewProgramViewModel
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.screenComponents.ChooseWorkoutItem

import kotlinx.coroutines.CoroutineScope

/**
 * Returns a LazyListScope extension instead of emitting items, so the caller passes it as list
 * content and items are only added when that list runs it.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal fun ChooseWorkoutLazyColumnContent(
    workoutTypeFilter: MutableState<List<WorkoutType>>,
    scope: CoroutineScope,
    sheetState: SheetState,
    openChooseWorkoutSheetState: MutableState<Boolean>,
    viewModel: CreateNewProgramViewModel,
    openFilterScreen: MutableState<Boolean>,
    interactionSource: MutableInteractionSource,
    searchKey: MutableState<String>,
    filterKey: MutableState<String>,
    libraryListState: LazyListState,
    selectedValue: MutableState<LibraryWorkoutData?>,
    myWorkoutListState: LazyListState,
): LazyListScope.() -> Unit = {
    item {
        ChooseWorkoutFilterItem(
            scope = scope,
            sheetState = sheetState,
            openChooseWorkoutSheetState = openChooseWorkoutSheetState,
            viewModel = viewModel
        )
    }
    item {
        with(FilterIconItem(openFilterScreen = openFilterScreen)) { Content() }
    }
    item {
        SearchInputItem(
            interactionSource = interactionSource,
            searchKey = searchKey,
            placeHolder = R.string.search_for_workout
        )(this)
    }
    if (workoutTypeFilter.value.isNotEmpty()) {
        item {
            FilteredByRowItem(
                workoutTypeFilter = workoutTypeFilter,
                filterKey = filterKey
            )(this)
        }
    }
    item(content = ComposableSingletonsChooseWorkoutScreenModalKt.lambda_5)
    item(content = ComposableSingletonsChooseWorkoutScreenModalKt.lambda_6)
    item {
        LibraryRowItem(
            libraryListState = libraryListState,
            viewModel = viewModel,
            selectedValue = selectedValue
        )(this)
    }
    item(content = ComposableSingletonsChooseWorkoutScreenModalKt.lambda_7)
    item {
        LazyRow(
            state = myWorkoutListState,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // A click replaces selectedValue with that workout, so at most one workout is selected
            // across both rows.
            items(viewModel.myWorkouts.value) { workout: LibraryWorkoutData ->
                ChooseWorkoutItem(
                    selectedValue = selectedValue.value,
                    item = workout,
                    onClick = {
                        selectedValue.value = workout
                    }
                )
            }
        }
    }
}
