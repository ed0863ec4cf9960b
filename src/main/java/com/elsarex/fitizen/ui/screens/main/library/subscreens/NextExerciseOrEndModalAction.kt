/*
 * Acts as a no-argument callback that either passes the shared screen state to onExerciseComplete
 * or, when no further exercise can be fetched, freezes the animation and raises the next/end
 * modal. The Compose state holders it receives are the calling screen's own, so writes made here
 * show up there.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.elsarex.fitizen.data.model.responseModel.StartWorkoutExercise
import com.elsarex.fitizen.ui.screens.main.library.LibraryViewModel
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel

internal class NextExerciseOrEndModalAction(
    private val viewModel: LibraryViewModel,
    private val isStoppedAnimating: MutableState<Boolean>,
    private val currentExercise: StartWorkoutExercise?,
    private val navController: NavHostController,
    private val isIndoorActivity: Boolean?,
    private val userProgressDayId: Int,
    private val activityViewModel: ActivityViewModel,
    private val isUpdateSupersetDuration: MutableState<Boolean>,
    private val currentSuperset: MutableState<StartWorkoutExercise?>,
    private val currentSupersetDuration: MutableIntState,
    private val currentExerciseDuration: MutableLongState,
    private val currentExerciseSets: MutableIntState,
    private val activity: Int?,
    private val shouldShowNextEndModal: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        // canGetNextExercise is asked on every call rather than cached, so the branch follows the
        // view model at the moment the action fires.
        if (viewModel.canGetNextExercise()) {
            // The two flags used in the else branch are the only state holders not passed on here.
            onExerciseComplete(viewModel, currentExercise, navController, isIndoorActivity, userProgressDayId, activityViewModel, isUpdateSupersetDuration, currentSuperset, currentSupersetDuration,
                currentExerciseDuration, currentExerciseSets, activity)
        } else {
            isStoppedAnimating.value = true
            shouldShowNextEndModal.value = true
        }
    }
}
