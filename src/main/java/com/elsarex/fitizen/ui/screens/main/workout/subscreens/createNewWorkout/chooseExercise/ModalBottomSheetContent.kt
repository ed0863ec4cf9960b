/*
 * Chooses what the bottom sheet body shows, switching on isShowFilterScreen: either the exercise
 * list inside a Scaffold, or the exercise filter screen. The class is a composable lambda over
 * ColumnScope. It only carries the sheet's state handles and forwards them to SheetBodyContent, or
 * to FilterChanged and HideFilterScreen. Both branches get the same MutableState objects for
 * workoutTypeFilter, filterKey, searchKey and isShowFilterScreen, so a value set while one branch
 * is shown is what the other reads when the flag flips. This body reads isShowFilterScreen.value
 * and workoutTypeFilter.value while composing, so it recomposes whenever either changes.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise

import android.content.Context
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.colorResource
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.Exercises
import com.elsarex.fitizen.data.model.responseModel.WorkoutType
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.CreateNewWorkoutViewModel
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.filterExercise.FilterExerciseScreen
import kotlinx.coroutines.CoroutineScope
import kotlin.Unit

/**
 * The state fields are shared handles, not copies, so anything the sheet body or filter screen
 * writes lands in the caller's state.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class ModalBottomSheetContent(
    val isShowFilterScreen: MutableState<Boolean>,
    val workoutTypeFilter: MutableState<List<WorkoutType>>,
    val scope: CoroutineScope,
    val sheetState: SheetState,
    val openBottomSheet: MutableState<Boolean>,
    val viewModel: CreateNewWorkoutViewModel,
    val interactionSource: MutableInteractionSource,
    val searchKey: MutableState<String>,
    val filterKey: MutableState<String>,
    val scrollState: LazyListState,
    val selectedExercise: MutableState<Exercises>,
    val setErrorText: MutableState<String>,
    val repErrorText: MutableState<String>,
    val durationErrorText: MutableState<String>,
    val distanceErrorText: MutableState<String>,
    val set: MutableState<String>,
    val rep: MutableState<String>,
    val duration: MutableState<String>,
    val distance: MutableState<String>,
    val restTime: MutableState<String>,
    val unitOption: String,
    val onSaveExercise: (Exercises) -> Unit,
    val context: Context
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        // When the flag test on p3 holds and the composer reports it may skip, the previous output
        // is kept and nothing below runs, tracing included.
        if ((p3 and 81) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            // A trace event is opened only while a trace is active, and the matching check after
            // both branches closes it.
            if (isTraceInProgress()) {
                traceEventStart(
                    917101400,
                    p3,
                    -1,
                    "com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise.ChooseExerciseScreen.<anonymous>.<anonymous> (ChooseExerciseScreen.kt:394)"
                )
            }
            // The exercise list is shown unless the filter screen is open
            if (!isShowFilterScreen.value) {
                // Each branch runs in its own replaceable group under its own key, so switching
                // branches drops the other branch's remembered slots instead of reusing them.
                p2.startReplaceableGroup(42304418)

                // The Scaffold gets the white color resource as its container and SheetBodyContent
                // as content, wrapped by composableLambda under a fixed key.
                Scaffold(
                    containerColor = colorResource(id = R.color.white),
                    content = composableLambda(
                        p2,
                        1499865602,
                        true,
                        SheetBodyContent(
                            scope,
                            sheetState,
                            openBottomSheet,
                            viewModel,
                            workoutTypeFilter,
                            isShowFilterScreen,
                            interactionSource,
                            searchKey,
                            filterKey,
                            scrollState,
                            selectedExercise,
                            setErrorText,
                            repErrorText,
                            durationErrorText,
                            distanceErrorText,
                            set,
                            rep,
                            duration,
                            distance,
                            restTime,
                            unitOption,
                            onSaveExercise,
                            context
                        )
                    ),
                    p2,
                    805306368,
                    447
                )
                p2.endReplaceableGroup()
            } else {
                p2.startReplaceableGroup(42318175)
                // The filter is read before the remember block, so the filter screen is handed the
                // selection current at this composition.
                val filter = workoutTypeFilter.value
                val resultFilter = isShowFilterScreen
                sourceInformationMarkerStart(p2, 1157296644, "CC(remember)P(1):Composables.kt#9igjgp")
                // The remembered HideFilterScreen is rebuilt only when the state object passed
                // here is not equal to the one from the previous composition; a change of its
                // value does not count.
                val invalid = p2.changed(resultFilter)
                var it = p2.rememberedValue()

                // Composer.Empty means nothing has been stored yet, as on the first composition of
                // this branch.
                if (invalid || it == androidx.compose.runtime.Composer.Companion.Empty) {
                    it = HideFilterScreen(
                        resultFilter = resultFilter
                    )
                    p2.updateRememberedValue(it)
                }
                sourceInformationMarkerEnd(p2)
                // onSetFilter gets a new FilterChanged on every recomposition, while onHideFilter
                // reuses the remembered instance.
                FilterExerciseScreen(
                    onHideFilter = it,
                    onSetFilter = FilterChanged(
                        workoutTypeFilter,
                        filterKey,
                        isShowFilterScreen,
                        viewModel,
                        searchKey
                    ),
                    filterSelected = filter,
                    p2,
                    512
                )
                p2.endReplaceableGroup()
            }

            // Closes the trace event opened above, whichever branch ran.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
