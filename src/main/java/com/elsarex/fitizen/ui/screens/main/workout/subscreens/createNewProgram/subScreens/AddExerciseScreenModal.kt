/*
 * Shows the exercise-list step of program creation as a lazy column built from the view model's
 * saved exercises. Tapping a saved item, the trailing numbered item or the add button writes into
 * the caller's shared states, setting edit or add mode, and then raises openChooseExerciseScreen.
 * The next-step button's enabled flag follows whether any exercise is saved.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.Exercises
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.CreateNewWorkoutViewModel
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.StepButton
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.addExercise.AddExerciseButton
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.addExercise.AddExerciseItem
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.addExercise.LastAddExerciseItem

@Composable
fun AddExerciseScreenModal(
    viewModel: CreateNewWorkoutViewModel,
    openChooseExerciseScreen: MutableState<Boolean>,
    isUpdateMode: MutableState<Boolean>,
    editExercises: MutableState<Exercises?>,
    indexEditExercise: MutableIntState,
    onClick: () -> Unit
) {
    val enableButtonState = remember {
        mutableStateOf(false)
    }
    // The list value is the key, so the effect reruns when saveExercises holds a new list; an
    // empty list gives false and one or more exercises give true.
    LaunchedEffect(viewModel.saveExercises.value) {
        enableButtonState.value = viewModel.saveExercises.value.isNotEmpty()
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        item {
        }
        items(viewModel.saveExercises.value.size) { index ->
            AddExerciseItem(viewModel.saveExercises.value[index],
                {
                    // Edit path: update mode, the chosen exercise and its index are all written
                    // before the chooser flag is raised.
                    isUpdateMode.value = true
                    editExercises.value = viewModel.saveExercises.value[index]
                    indexEditExercise.intValue = index
                    openChooseExerciseScreen.value = true
                }
            )
        }
        item {
            // The shown number is the count plus one, so with two saved exercises this item reads
            // 3.
            LastAddExerciseItem(viewModel.saveExercises.value.size + 1, onClick = {
                isUpdateMode.value = false
                editExercises.value = null
                openChooseExerciseScreen.value = true
            })
        }
        item {
            AddExerciseButton {
                // Add path, the same as the last item: update mode is cleared and editExercises
                // set to null, while indexEditExercise keeps its previous value.
                isUpdateMode.value = false
                editExercises.value = null
                openChooseExerciseScreen.value = true
            }
        }
        item {
            // isEnable comes from the effect above, and onClick is passed through unchanged from
            // the caller.
            StepButton(
                text = stringResource(R.string.next_step),
                modifier = Modifier.padding(top = 60.dp, bottom = 32.dp),
                isEnable = enableButtonState.value,
                onClick = onClick
            )
        }
    }
}
