/*
 * Renders one exercise card of the exercise picker for a given list index. It reads the current
 * selection and the exercise at that index from the view model. The card's click goes to a
 * ChooseExerciseSelectItem that gets the same shared form and error states, so the handler works
 * on the state the rest of the screen shows.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.data.model.responseModel.Exercises
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.CreateNewWorkoutViewModel
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise.ChooseExerciseItem

class ChooseExerciseItemsLambda(
    private val selectedExercise: MutableState<Exercises?>,
    private val viewModel: CreateNewWorkoutViewModel,
    private val setErrorText: MutableState<String>,
    private val repErrorText: MutableState<String>,
    private val durationErrorText: MutableState<String>,
    private val distanceErrorText: MutableState<String>,
    private val set: MutableState<String>,
    private val rep: MutableState<String>,
    private val duration: MutableState<String>,
    private val distance: MutableState<String>,
    private val restTime: MutableState<String>
) {
    /**
     * Reading both .value properties here ties the item to the selection and the exercise list, so
     * it recomposes when either is replaced. index must lie within viewModel.listExercise.value,
     * or the lookup throws. A new click handler object is built on every recomposition.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        ChooseExerciseItem(
            selectedValue = selectedExercise.value,
            item = viewModel.listExercise.value[index],
            onClick = ChooseExerciseSelectItem(
                selectedExercise,
                viewModel,
                index,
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
