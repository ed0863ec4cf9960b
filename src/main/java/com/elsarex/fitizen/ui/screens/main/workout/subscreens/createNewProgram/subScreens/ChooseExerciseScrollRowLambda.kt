/*
 * Supplies, as a LazyListItem, a horizontally scrolling row of exercise cards with 12 dp gaps. The
 * scroll position lives in the LazyListState passed in, so the caller keeps it across
 * recompositions and can read or move it. The row's items come from ChooseExerciseLazyRowLambda,
 * which receives every shared form state unchanged.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

import com.elsarex.fitizen.data.model.responseModel.Exercises
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.CreateNewWorkoutViewModel

class ChooseExerciseScrollRowLambda(
    private val scrollState: LazyListState,
    private val viewModel: CreateNewWorkoutViewModel,
    private val selectedExercise: MutableState<Exercises?>,
    private val setErrorText: MutableState<String>,
    private val repErrorText: MutableState<String>,
    private val durationErrorText: MutableState<String>,
    private val distanceErrorText: MutableState<String>,
    private val set: MutableState<String>,
    private val rep: MutableState<String>,
    private val duration: MutableState<String>,
    private val distance: MutableState<String>,
    private val restTime: MutableState<String>
) : LazyListItem {
    /**
     * A new ChooseExerciseLazyRowLambda is created on each recomposition and passed as content.
     * Its arguments must follow that class's constructor order, with viewModel before
     * selectedExercise. The itemScope parameter is not used.
     */
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        LazyRow(
            state = scrollState,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            content = ChooseExerciseLazyRowLambda(
                viewModel,
                selectedExercise,
                setErrorText,
                repErrorText,
                durationErrorText,
                distanceErrorText,
                set,
                rep,
                duration,
                distance,
                restTime
            )
        )
    }
}
