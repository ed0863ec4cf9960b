/*
 * Renders a Save step button that validates and commits the exercise being configured. On click it
 * runs validateExercise and then isIncompleteExercise over the same selection and error-text
 * states. Only when that check returns true does it build an Exercises with saveExercise and pass
 * it to onSaveExercise. It then resets the view model's paging flag and exercise list. All form
 * values come from MutableState holders supplied through the constructor, so this class shares
 * them with whatever code edits them.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise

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

/**
 * context is passed to both validateExercise and saveExercise. unitOption is forwarded only to
 * saveExercise.
 */
internal class SaveExerciseItem(
    private val onSaveExercise: (Exercises) -> Unit,
    private val viewModel: CreateNewWorkoutViewModel,
    private val selectedExercise: MutableState<Exercises?>,
    private val setErrorText: MutableState<String?>,
    private val repErrorText: MutableState<String?>,
    private val set: MutableState<String>,
    private val context: Context,
    private val rep: MutableState<String>,
    private val durationErrorText: MutableState<String?>,
    private val duration: MutableState<String>,
    private val distanceErrorText: MutableState<String?>,
    private val distance: MutableState<String>,
    private val restTime: MutableState<String>,
    private val unitOption: String
) :
    @Composable
    (LazyItemScope.() -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The 32 dp vertical padding spaces the button away from the neighbouring list items.
        StepButton(
            stringResource(R.string.save),
            {
                // save exercise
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
                // This runs after validateExercise in the same click handler. It receives the four
                // error-text states that validateExercise also got, so it sees whatever that call
                // left in them.
                if (isIncompleteExercise(
                        selectedExercise,
                        setErrorText,
                        repErrorText,
                        durationErrorText,
                        distanceErrorText
                    )
                ) {
                    // The result of saveExercise goes straight to the callback. restTime and
                    // unitOption are used only here, not in validation.
                    onSaveExercise(
                        saveExercise(
                            selectedExercise,
                            set,
                            rep,
                            duration,
                            restTime,
                            unitOption,
                            distance,
                            context
                        )
                    )
                    // The reset happens only on the save path: canGetNextPage is set to false, and
                    // listExercise is replaced with an empty list after the callback has run.
                    viewModel.canGetNextPage = false
                    viewModel.listExercise.value = listOf()
                }

            },
            Modifier.padding(vertical = 32.dp)
        )
    }
}
