/*
 * Builds the rows of the edit-workout LazyColumn: the name row, thumbnail, divider, exercise
 * title, one row per exercise, an add-exercise button and a save button. The screen passes in its
 * MutableState holders. The rows write to and read from these same objects, so the add button and
 * the exercise rows share editExercises, isUpdateMode and openBottomSheet. On tap, the save button
 * reads the view model's workout detail and exercise list, builds an update request and sends it
 * through the view model. It does this only while isUpdateWorkout is true, and clears that flag
 * afterwards.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.editMyWorkout

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.requestModel.CreateWorkoutRequest
import com.elsarex.fitizen.data.model.requestModel.WorkoutExercise
import com.elsarex.fitizen.data.model.responseModel.Exercises
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.StepButton
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.addExercise.AddExerciseButton
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.selectWorkoutType.SelectWorkoutType
import com.elsarex.fitizen.ui.screens.root.MainActivity

/**
 * As a LazyListScope function, an instance can be passed wherever LazyColumn content is expected.
 * It holds every state object by reference, so writes from its rows land directly in the screen's
 * state.
 */
internal class EditMyWorkoutListContent(
    private val viewModel: EditMyWorkoutViewModel,
    private val isShowRenameDialog: MutableState<Boolean>,
    private val imageUri: MutableState<Uri?>,
    private val activity: MainActivity,
    private val editExercises: MutableState<Exercises?>,
    private val isUpdateMode: MutableState<Boolean>,
    private val indexEditExercise: MutableIntState,
    private val openBottomSheet: MutableState<Boolean>,
    private val isUpdateWorkout: MutableState<Boolean>,
    private val currentLanguage: String,
    private val context: Context,
) : Function1<LazyListScope, Unit> {
    override fun invoke(`$this$LazyColumn`: LazyListScope) {
        `$this$LazyColumn`.item { WorkoutNameRow(viewModel, isShowRenameDialog, renameButtonContent) }
        `$this$LazyColumn`.item { ThumbnailItem(imageUri, viewModel, activity) }
        `$this$LazyColumn`.item(content = itemDividerContent)
        `$this$LazyColumn`.item(content = exerciseListTitleContent)
        // The count is read from listExercises each time invoke runs, so indexes go from 0 to size
        // minus one. Each row receives its index along with the shared edit state.
        `$this$LazyColumn`.items(
            count = viewModel.listExercises.value.size,
            itemContent = { index ->
                ExerciseListItem(index, viewModel, editExercises, isUpdateMode, indexEditExercise, openBottomSheet)
            }
        )
        `$this$LazyColumn`.item {
            // The lambda is keyed on the three state holders, so the same instance is reused
            // across recompositions as long as those holders are the same objects.
            val onClick = remember(
                editExercises,
                isUpdateMode,
                openBottomSheet
            ) {
                {
                    // All three values are set before the sheet opens, so no exercise or update
                    // flag left over from an earlier edit is carried into it.
                    editExercises.value = null
                    isUpdateMode.value = false
                    openBottomSheet.value = true
                }
            }
            AddExerciseButton(onClick)
        }
        `$this$LazyColumn`.item {
            val stepButtonTitle = stringResource(id = R.string.save)
            // This is the enabled flag for the save button, and it is false while the exercise
            // list is empty.
            val stepButtonEnabled = viewModel.listExercises.value.isNotEmpty()
            val stepButtonModifier =
                Modifier.Companion
                    .padding(start = 0.dp, top = 60.dp, end = 0.dp, bottom = 32.dp)
            StepButton(
                stepButtonTitle,
                {
                    // The save handler does nothing unless isUpdateWorkout is true. Because the
                    // flag is reset after sending, a repeated tap sends nothing until something
                    // sets it again.
                    if (isUpdateWorkout.value) {
                        val tempWorkoutDetail = viewModel.workoutDetail.value
                        val tempListExercises = viewModel.listExercises.value
                        val request = CreateWorkoutRequest.CreateNewWorkout.createNewWorkout()
                        // copy takes positional arguments, so their order must match the leading
                        // properties of CreateWorkoutRequest. With no workout detail, the id and
                        // name are null.
                        val copy = request.copy(
                            if (tempWorkoutDetail != null) tempWorkoutDetail.workoutId else null,
                            if (tempWorkoutDetail != null) tempWorkoutDetail.workoutName else null,
                            // The workout type id is the 1-based position of the type name in the list for the current language
                            1 + (if (currentLanguage == "vn") {
                                // If the detail is null or the type name is not in the list,
                                // indexOf gives -1 and the id becomes 0. A name at index 2 gives
                                // id 3.
                                SelectWorkoutType.WORKOUT_TYPE_NAME_VN.indexOf(
                                    if (tempWorkoutDetail != null) tempWorkoutDetail.workoutType else null
                                )
                            } else {
                                // "zh" uses the Chinese list. Every other code, including
                                // unrecognised ones, falls through to the English list.
                                if (currentLanguage == "zh") {
                                    SelectWorkoutType.WORKOUT_TYPE_NAME_CHI.indexOf(
                                        if (tempWorkoutDetail != null) tempWorkoutDetail.workoutType else null
                                    )
                                } else {
                                    SelectWorkoutType.WORKOUT_TYPE_NAME_EN.indexOf(
                                        if (tempWorkoutDetail != null) tempWorkoutDetail.workoutType else null
                                    )
                                }
                            }),
                            WorkoutExercise.WorkoutExercises.toWorkoutExercise(tempListExercises)
                        )
                        // The current image uri goes in with the request and may be null.
                        val requestUpdateWorkout = handlerUpdateRequest(
                            context,
                            copy,
                            imageUri.value
                        )
                        viewModel.updateWorkout(requestUpdateWorkout)
                        // Cleared only after updateWorkout has been called, so the guard above
                        // blocks a second send.
                        isUpdateWorkout.value = false
                    }
                },
                stepButtonModifier,
                stepButtonEnabled
            )
        }
    }
}
