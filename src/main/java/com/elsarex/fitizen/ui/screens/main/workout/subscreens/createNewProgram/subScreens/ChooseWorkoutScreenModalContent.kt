/*
 * Renders the content of the choose-workout sheet and picks one of two views from
 * openFilterScreen: the workout lists with a bottom button, or the workout type filter screen.
 * Every piece of state arrives through the constructor, so the list content, this class and the
 * caller read and write the same objects. The choose path hands any selected library workout to
 * onChooseWorkout, then hides the sheet, and only after the hide ends clears the sheet flag and
 * resets the view model. The filter path writes the picked types and a matching key back, then
 * returns to the lists.
 */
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
internal class ChooseWorkoutScreenModalContent(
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
     * Declared as an operator, so an instance is called like a composable function, as
     * content(padding); the padding argument goes unused here.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Reading the state's value here subscribes this composable, so flipping openFilterScreen
        // anywhere swaps the whole view on the next recomposition.
        if (!openFilterScreen.value) {
            Box(Modifier.fillMaxSize()) {

                // The column content is built from the same state objects, including
                // openFilterScreen, which this method branches on.
                LazyColumn(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    content = ChooseWorkoutLazyColumnContent(
                        workoutTypeFilter, scope, sheetState, openChooseWorkoutSheetState, viewModel, openFilterScreen,
                        interactionSource, searchKey, filterKey, libraryListState, selectedValue, myWorkoutListState
                    )
                )

                // Declared after the LazyColumn in the same Box, so it is drawn over the bottom of
                // the list.
                ChooseButton(
                    stringResource(id = R.string.choose_this_workout),
                    onClick = {
                        if (selectedValue.value != null) {
                            // The null check guards the !!; with nothing selected the button still
                            // closes the sheet and passes no workout.
                            onChooseWorkout(CustomProgramDayWorkout.toCustomProgramDayWorkout(selectedValue.value!!))
                        }
                        scope.launch {
                            // hide suspends until the sheet's hide animation ends or the coroutine
                            // is cancelled.
                            sheetState.hide()
                        }.invokeOnCompletion {
                            // A job completion handler runs on normal completion and on
                            // cancellation alike, so the sheet flag is cleared in both cases, and
                            // only once hiding has stopped.
                            openChooseWorkoutSheetState.value = false
                            viewModel.resetViewModel()
                        }
                    },
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 36.dp)
                )

            }
        } else {
            // onApply stores the chosen types and joins their ids, so types with ids 3 and 7 give
            // the key "3,7"; onBack leaves both filter states as they were.
            FilterExerciseScreen(
                onBack = {
                    openFilterScreen.value = false
                },
                onApply = {
                    workoutTypeFilter.value = it
                    filterKey.value = it.joinToString(",") { type ->
                        type.id.toString()
                    }
                    openFilterScreen.value = false
                },
                filterItem = workoutTypeFilter.value
            )
        }
    }
}
