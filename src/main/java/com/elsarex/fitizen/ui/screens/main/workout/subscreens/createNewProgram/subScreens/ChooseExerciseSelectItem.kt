/*
 * A click handler that makes the exercise at one fixed index the current selection.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.data.model.responseModel.Exercises
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.CreateNewWorkoutViewModel

class ChooseExerciseSelectItem(
    private val selectedExercise: MutableState<Exercises?>,
    private val viewModel: CreateNewWorkoutViewModel,
    private val index: Int,
    private val setErrorText: MutableState<String>,
    private val repErrorText: MutableState<String>,
    private val durationErrorText: MutableState<String>,
    private val distanceErrorText: MutableState<String>,
    private val set: MutableState<String>,
    private val rep: MutableState<String>,
    private val duration: MutableState<String>,
    private val distance: MutableState<String>,
    private val restTime: MutableState<String>
) : () -> Unit {
    /**
     * Clears the four error texts first, then the five input values, and only then sets the
     * selection, so anything reading the new selection sees emptied fields. The exercise is looked
     * up when the click happens, not when the handler is built, so it uses whatever list the view
     * model holds at that moment.
     */
    override fun invoke() {
        resetErrorText(setErrorText,repErrorText,durationErrorText,distanceErrorText)
        resetValue(set,rep,duration,distance,restTime)
        selectedExercise.value = viewModel.listExercise.value[index]
    }
}
