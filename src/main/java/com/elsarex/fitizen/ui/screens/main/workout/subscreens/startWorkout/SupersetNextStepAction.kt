/*
 * Decides what follows a finished superset: if the view model reports another exercise, control
 * goes to onExerciseComplete, otherwise the workout stops and the end modal appears. Most
 * constructor values exist only to be forwarded to onExerciseComplete; the stopped-animation flag
 * and the end-modal flag are used only by the fallback branch. The current exercise is the value
 * given at construction, not re-read from the view model.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.elsarex.fitizen.data.model.responseModel.StartWorkoutExercise
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout.SummaryWorkoutViewModel

internal class SupersetNextStepAction(
    private val viewModel: SummaryWorkoutViewModel,
    private val isStoppedAnimating: MutableState<Boolean>,
    private val currentExercise: StartWorkoutExercise?,
    private val navController: NavHostController,
    private val isIndoorActivity: Boolean?,
    private val programDayId: Int,
    private val userProgressDayId: Int,
    private val myProgram: Int?,
    private val activityViewModel: ActivityViewModel,
    private val isUpdateSupersetDuration: MutableState<Boolean>,
    private val currentSuperset: MutableState<StartWorkoutExercise?>,
    private val currentSupersetDuration: MutableIntState,
    private val currentExerciseDuration: MutableLongState,
    private val currentExerciseSets: MutableIntState,
    private val activity: Int?,
    private val shouldShowNextEndModal: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // Checked once per call, so the branch is chosen from the view model state at the moment
        // of the tap.
        if (viewModel.canGetNextExercise()) {
            onExerciseComplete(
                viewModel, currentExercise, navController, isIndoorActivity, programDayId,
                userProgressDayId, myProgram, activityViewModel, isUpdateSupersetDuration,
                currentSuperset, currentSupersetDuration, currentExerciseDuration,
                currentExerciseSets, activity
            )
        } else {
            // Same pair of writes as the end-of-round check, stopping animation before the modal
            // shows.
            isStoppedAnimating.value = true
            shouldShowNextEndModal.value = true
        }
    }
}
