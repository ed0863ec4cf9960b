/*
 * Builds the content of the choose-exercise bottom sheet as one composable callable that carries
 * every shared state its child composables read and write. A back button sits above a lazy list
 * that stacks, in order, the top bar, the search field, the filter chips while a type is selected,
 * the exercise list, the input fields and the save button. The same MutableState objects are
 * passed to several children, so what is typed or picked in one place is what the others see.
 * These include the search and filter keys, the selected exercise, and set, rep, duration,
 * distance and rest time with their error texts.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise

import android.content.Context
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import com.elsarex.fitizen.data.model.responseModel.Exercises
import com.elsarex.fitizen.data.model.responseModel.WorkoutType
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.CreateNewWorkoutViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Each MutableState passed in is held by reference, so writes from any child are seen by the
 * others and by whoever created this object.
 */
data class ChooseExerciseSheetContent(
    val scope: CoroutineScope,
    val sheetState: SheetState,
    val openBottomSheet: MutableState<Boolean>,
    val viewModel: CreateNewWorkoutViewModel,
    val workoutTypeFilter: MutableState<List<WorkoutType>>,
    val isShowFilterScreen:MutableState<Boolean>,
    val interactionSource: MutableInteractionSource,
    val searchKey:MutableState<String>,
    val filterKey:MutableState<String>,
    val scrollState:LazyListState,
    val selectedExercise:MutableState<Exercises>,
    val setErrorText:MutableState<String>,
    val repErrorText:MutableState<String>,
    val durationErrorText:MutableState<String>,
    val distanceErrorText:MutableState<String>,
    val set:MutableState<String>,
    val rep:MutableState<String>,
    val duration:MutableState<String>,
    val distance:MutableState<String>,
    val restTime:MutableState<String>,
    val unitOption:String,
    val onSaveExercise:(Exercises)->Unit,
    val context: Context,
) {


    /**
     * Recomposition re-reads workoutTypeFilter, so the chip row appears or disappears as the
     * filter changes.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // imePadding keeps the content above the on-screen keyboard while a text field has focus;
        // padding is horizontal only.
        Column (modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .imePadding(),

            verticalArrangement = Arrangement.spacedBy(12.dp))
        {
            // The back button is outside the LazyColumn, so it stays in place while the list
            // scrolls. Its click handler is given the scope, sheet state, open flag and view
            // model.
            IconButton(
                onClick = ChooseExerciseBackClick(scope,sheetState,openBottomSheet,viewModel),
                modifier = Modifier
                    .size(24.dp)
                    .alpha(0.8f)
            ) {
                ChooseExerciseBackIcon()
            }

            // Each section is its own item, laid out with the same 12 dp gap as the outer column.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {

                item {
                    ChooseExerciseTopBar(isShowFilterScreen = isShowFilterScreen)
                }

                item {
                    ChooseExerciseSearchField(interactionSource = interactionSource, searchKey = searchKey)
                }

                // Filter chips are only shown while at least one workout type is selected
                if (workoutTypeFilter.value.isNotEmpty()) {
                    item {
                        ChooseExerciseFilterChips(workoutTypeFilter = workoutTypeFilter, filterKey =  filterKey, viewModel, searchKey)
                    }
                }

                item {
                    // The list item is also handed the input and error states, not only
                    // selectedExercise, so it can read or write them when an exercise is picked.
                    ChooseExerciseListItems(scrollState = scrollState, viewModel = viewModel, selectedExercise =selectedExercise, setErrorText, repErrorText, durationErrorText, distanceErrorText,set, rep, duration,distance,restTime)

                }


                item {
                    // The arguments are positional, and here rep comes before set while the save
                    // button call takes set first. Any change to the callee's parameter order must
                    // be matched here.
                    ChooseExerciseInputFields(
                        selectedExercise,
                        rep,
                        set,
                        restTime,
                        duration,
                        distance,
                        setErrorText,
                        repErrorText,
                        durationErrorText,
                        distanceErrorText,
                        interactionSource,
                        unitOption,
                    )
                }


                item {

                    // This is the only child given onSaveExercise and context. unitOption is
                    // passed by name after a run of positional arguments whose order must match
                    // the callee.
                    ChooseExerciseSaveButton(onSaveExercise, viewModel, selectedExercise, setErrorText, repErrorText, set, context, rep, durationErrorText, duration,distanceErrorText ,distance,restTime,unitOption=unitOption)
                }

            }
        }

    }
}
