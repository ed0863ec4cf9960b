package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.requestModel.CustomProgramDayWorkout
import com.elsarex.fitizen.data.model.responseModel.LibraryWorkoutData
import com.elsarex.fitizen.data.model.responseModel.WorkoutType
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.CreateNewProgramViewModel
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.screenComponents.ChooseButton
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.filterExercise.FilterExerciseScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Sheet content: the workout lists with a choose button, or the workout type filter screen.
private class ChooseWorkoutScreenModalContent(
    private val openFilterScreen: MutableState<Boolean>,
    private val workoutTypeFilter: MutableState<List<WorkoutType>>,
    private val filterKey: MutableState<String>,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val openChooseWorkoutSheetState: MutableState<Boolean>,
    private val viewModel: CreateNewProgramViewModel,
    private val interactionSource: MutableInteractionSource,
    private val searchKey: MutableState<String>,
    private val libraryListState: LazyListState,
    private val selectedValue: MutableState<LibraryWorkoutData?>,
    private val myWorkoutListState: LazyListState,
    private val onChooseWorkout: (CustomProgramDayWorkout) -> Unit
) {
    /**
     * Shows either the two workout lists with the choose button or the filter screen, never both.
     * Which one depends on openFilterScreen.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        if (!openFilterScreen.value) {
            Box(Modifier.fillMaxSize()) {

                LazyColumn(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {

                    item {
                        SearchField(
                            modifier = Modifier.padding(top = 16.dp),
                            fieldState = searchKey,
                            hint = "Search...",
                            maxLines = 1,
                            leadingIcon = R.drawable.ic_search,
                            rightIcon = R.drawable.ic_filter,
                            rightIconTint = when {
                                // The filter icon is highlighted while at least one workout type
                                // is selected. With no types selected it is dimmed white.
                                workoutTypeFilter.value.isNotEmpty() -> SportsReplayColor.primary_500
                                else -> Color.White.copy(alpha = 0.3f)
                            },
                            onRightIconClicked = { openFilterScreen.value = true }
                        )
                    }

                    item {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    color = SportsReplayColor.card,
                                    shape = RoundedCornerShape(20.dp)
                                )
                                .border(
                                    width = 2.dp,
                                    color = Color.Black.copy(alpha = 0.5f),
                                    shape = RoundedCornerShape(20.dp)
                                )
                                .padding(16.dp)
                        ) {
                            Text(
                                fontSize = 15.sp,
                                modifier = Modifier.weight(1f),
                                text = "LIBRARY",
                                color = Color.White,
                                fontWeight = FontWeight.W700
                            )
                        }
                    }

                    when {
                        // An empty library list still gets one placeholder item, so the header is
                        // never followed by nothing.
                        viewModel.libraryWorkouts.value.isEmpty() -> {
                            item { NoWorkoutVideo() }
                        }

                        else -> {
                            // Both sections write to the same selectedValue. Picking a workout in
                            // either list replaces any earlier pick from the other, so at most one
                            // workout is selected across the sheet.
                            itemsIndexed(viewModel.libraryWorkouts.value) { index, exercise ->
                                ExerciseVideoListItem(
                                    index = index,
                                    exercise = exercise,
                                    selectedIndex = selectedValue.value,
                                    pageState = libraryListState,
                                    onClickIcon = {},
                                    primaryColor = SportsReplayColor.primary_500
                                ) {
                                    // Tapping a row only records the selection. Nothing is sent to
                                    // onChooseWorkout until the choose button is pressed.
                                    selectedValue.value = exercise
                                }
                            }
                        }
                    }


                    item {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    color = SportsReplayColor.card,
                                    shape = RoundedCornerShape(20.dp)
                                )
                                .border(
                                    width = 2.dp,
                                    color = Color.Black.copy(alpha = 0.5f),
                                    shape = RoundedCornerShape(20.dp)
                                )
                                .padding(16.dp)
                        ) {
                            Text(
                                fontSize = 15.sp,
                                modifier = Modifier.weight(1f),
                                text = "MY WORKOUTS",
                                color = Color.White,
                                fontWeight = FontWeight.W700
                            )
                        }
                    }

                    when {
                        // As with the library, an empty list shows a single placeholder under the
                        // MY WORKOUTS header.
                        viewModel.myWorkouts.value.isEmpty() -> {
                            item { NoWorkoutVideo() }
                        }

                        else -> {
                            itemsIndexed(viewModel.myWorkouts.value) { index, exercise ->
                                ExerciseVideoListItem(
                                    index = index,
                                    exercise = exercise,
                                    selectedIndex = selectedValue.value,
                                    pageState = myWorkoutListState,
                                    onClickIcon = {},
                                    primaryColor = SportsReplayColor.primary_500
                                ) {
                                    selectedValue.value = exercise
                                }
                            }
                        }
                    }

                }

                // The button is the second child of the Box and is aligned to its bottom edge, so
                // it floats over the end of the list rather than taking a row in it.
                ChooseButton(
                    stringResource(id = R.string.choose_this_workout),
                    onClick = {
                        if (selectedValue.value != null) {
                            // With nothing selected, the button skips onChooseWorkout but still
                            // closes the sheet below.
                            onChooseWorkout(CustomProgramDayWorkout.toCustomProgramDayWorkout(selectedValue.value!!))
                        }
                        scope.launch {
                            // hide() suspends while the sheet animates away. The cleanup is
                            // chained with invokeOnCompletion rather than placed after this call,
                            // so it also runs if the coroutine is cancelled.
                            sheetState.hide()
                        }.invokeOnCompletion {
                            // Clearing the open flag only after the hide animation ends keeps the
                            // sheet from being removed mid-animation.
                            openChooseWorkoutSheetState.value = false
                            // Workouts are reloaded each time the sheet closes through this
                            // button.
                            viewModel.loadWorkouts()
                        }
                    },
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 36.dp)
                )

            }
        } else {
            // Submitting stores the chosen types and builds filterKey from their ids joined with
            // commas. For example, ids 3 and 7 give "3,7", and an empty selection gives an empty
            // string. Dismissing leaves both values unchanged.
            FilterExerciseScreen(
                onDismiss = {
                    openFilterScreen.value = false
                },
                onSubmit = {
                    workoutTypeFilter.value = it
                    filterKey.value = it.joinToString(",") { type ->
                        type.id.toString()
                    }
                    openFilterScreen.value = false
                },
                workoutTypes = workoutTypeFilter.value
            )
        }
    }
}
