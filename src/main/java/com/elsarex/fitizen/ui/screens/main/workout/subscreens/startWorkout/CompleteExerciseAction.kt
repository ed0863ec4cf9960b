/*
 * Packages a workout screen's state into a no-argument function object, so a UI element can take
 * it as a plain callback. On each call it asks SummaryWorkoutViewModel whether another exercise is
 * available and branches on the answer. The constructor values, including currentExercise, are
 * fixed when the object is built, so a new instance is needed to pass a different exercise
 * forward.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.elsarex.fitizen.data.model.responseModel.StartWorkoutExercise
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout.SummaryWorkoutViewModel

/**
 * Action that either completes the current exercise or, when no next exercise exists,
 * pauses animation and shows the end modal.
 */
internal class CompleteExerciseAction(
    private val viewModel: SummaryWorkoutViewModel,
    private val isStoppedAnimating: MutableState<Boolean>,
    private val currentExercise: StartWorkoutExercise?,
    private val navController: NavHostController,
    private val isIndoorActivity: Boolean?,
    private val programDayId: Int,
    private val userProgressDayId: Int,
    private val myProgram: Int?,
    private val activityViewModel: ActivityViewModel,
    private val currentExerciseDuration: MutableLongState,
    private val currentExerciseSets: MutableIntState,
    private val activity: Int?,
    private val shouldShowNextEndModal: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The check runs on every invocation, not at construction, so one instance follows the
        // view model's current answer as exercises advance.
        if (viewModel.canGetNextExercise()) {
            onExerciseComplete(
                viewModel,
                currentExercise,
                navController,
                isIndoorActivity,
                programDayId,
                userProgressDayId,
                myProgram,
                activityViewModel,
                currentExerciseDuration,
                currentExerciseSets,
                activity
            )
        } else {
            // These are Compose MutableState writes, so composables that read either flag
            // recompose after this branch runs.
            isStoppedAnimating.value = true
            shouldShowNextEndModal.value = true
        }
    }
}
