/*
 * Shows the user's own workouts in a paged list with two modes chosen by a shared flag. In delete
 * mode each row reports its selection to the view model; in normal mode a tap either asks for an
 * upgrade or opens the workout by id. Reaching the end of the list asks the view model for the
 * next page.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customWorkouts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.customFit.CustomFitCreatorViewModel
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.CreateButton
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.WorkoutItem
import com.elsarex.fitizen.utils.isScrolledToEnd

@Composable
fun CustomWorkoutsTab(
    viewModel: CustomFitCreatorViewModel,
    showDeleteViewState: MutableState<Boolean>,
    deleteNumber: MutableState<Int>,
    isDeleteAll: Boolean,
    isUserSubs: Boolean,
    onItemClick: (Int?) -> Unit,
    onCreateButtonClick: () -> Unit,
    onUpgradeClick: () -> Unit
) {
    // Both branches share one list state, so the scroll position and the end-of-list check carry
    // over when the mode changes.
    val listState = rememberLazyListState()
    // Wrapping the check in derivedStateOf under remember means readers recompose only when the
    // boolean flips, not on every scroll offset change.
    val endOfListReached = remember {
        derivedStateOf {
            listState.isScrolledToEnd()
        }
    }
    // Requests the next page whenever the end-of-list state changes
    LaunchedEffect(endOfListReached.value) {
        // The effect also runs on first composition and when the flag turns back to false; a page
        // is requested only when the end is reached.
        if (endOfListReached.value) {
            viewModel.getNextPageMyWorkouts()
        }
    }

    if (showDeleteViewState.value) {
        LazyColumn(
            state = listState,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Rows with a null id never reach updateDeleteList; the others pass their id and the
            // selection value given by WorkoutItem. Every row receives the same deleteNumber
            // state.
            items(viewModel.myWorkouts.value) { item ->
                WorkoutItem(
                    myWorkout = item,
                    showDelete = true,
                    deleteNumber = deleteNumber,
                    deleteAll = isDeleteAll,
                    onDeleteSelect = {
                        item.id?.let { id ->
                            viewModel.updateDeleteList(
                                id,
                                it
                            )
                        }
                    }
                )
            }
            item(content = lambda_3)
        }
    } else {
        LazyColumn(
            state = listState,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            items(viewModel.myWorkouts.value) { item ->
                WorkoutItem(
                    myWorkout = item
                ) {
                    // A null blockWorkout makes the tap do nothing. A value of 1 routes to
                    // onUpgradeClick, and any other value opens the item by its id, which may
                    // itself be null.
                    item.blockWorkout?.let {
                        if (it == 1) {
                            onUpgradeClick()
                        } else {
                            onItemClick(item.id)
                        }
                    }

                }
            }
            item {
                CreateButton(stringResource(R.string.create_a_workout)) {
                    onCreateButtonClick()
                }
            }
            // The extra item appears only for a non-subscribed user once at least three workouts
            // are loaded. For example, with two workouts it is left out.
            if (!isUserSubs && viewModel.myWorkouts.value.size >= 3) {
                item(content = lambda_1)
            }
            item(content = lambda_2)
        }
    }
}
