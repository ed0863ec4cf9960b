/*
 * Renders the save button of a lazy list and, on tap, checks, builds and hands off an exercise,
 * using caller-owned MutableState holders for the selected exercise, the field texts and the error
 * texts. The steps run in a fixed order: validateExercise first, then isValidExercise decides from
 * the selection and the four error-text states whether to go on, and only then does saveExercise
 * build the result. After an accepted save, the view model's paging flag is turned off and its
 * exercise list is cleared.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import android.content.Context

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.Exercises
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.CreateNewWorkoutViewModel
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.StepButton

internal class SaveButtonItem constructor(
    private val onSaveExercise: (Exercises) -> Unit,
    private val viewModel: CreateNewWorkoutViewModel,
    private val selectedExercise: MutableState<Exercises?>,
    private val setErrorText: MutableState<String>,
    private val repErrorText: MutableState<String>,
    private val set: MutableState<String>,
    private val context: Context,
    private val rep: MutableState<String>,
    private val durationErrorText: MutableState<String>,
    private val duration: MutableState<String>,
    private val distanceErrorText: MutableState<String>,
    private val distance: MutableState<String>,
    private val restTime: MutableState<String>,
    private val unitOption: String
) : LazyListItem {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        StepButton(
            text = stringResource(R.string.save),
            {
                // Runs on every tap before the check below, and gets each error-text state
                // alongside the value it describes; rest time and unit are not passed to it.
                validateExercise(
                    selectedExercise,
                    setErrorText,
                    repErrorText,
                    set,
                    context,
                    rep,
                    durationErrorText,
                    duration,
                    distanceErrorText,
                    distance
                )
                // The check reads only the selection and the error-text states. saveExercise can
                // return null, and onSaveExercise is called only with a non-null result.
                if (
                    isValidExercise(
                        selectedExercise,
                        setErrorText,
                        repErrorText,
                        durationErrorText,
                        distanceErrorText
                    )
                ) {
                    // Build the exercise object and hand it to the caller
                    saveExercise(
                        selectedExercise,
                        set,
                        rep,
                        duration,
                        restTime,
                        unitOption,
                        distance,
                        context
                    )?.let(onSaveExercise)
                    // Runs whenever the check passes, even when saveExercise returned null and
                    // onSaveExercise was skipped.
                    viewModel.canGetNextPage = false
                    // reset listExercise to empty
                    viewModel.listExercise.value = emptyList()
                }

            },
            modifier = Modifier.padding(vertical = 32.dp)
        )
    }
}
