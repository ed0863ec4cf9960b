/*
 * Takes a reported duration and handles it in one of two ways, chosen by the shared finish flag.
 * When the flag is set, the value is stored in the indoor distance state and the intensity rate
 * dialog is opened. Otherwise the value goes, with the captured exercise, program ids and state
 * holders, to onExerciseComplete. Both branches read and write Compose states, so their effects
 * reach whatever composes from those same state objects.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.elsarex.fitizen.data.model.responseModel.StartWorkoutExercise
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout.SummaryWorkoutViewModel

private class IndoorExerciseDurationFinished(
    private val isFinish: MutableState<Boolean>,
    private val indoorDistance: MutableLongState,
    private val shouldShowIntensityRateDialog: MutableState<Boolean>,
    private val viewModel: SummaryWorkoutViewModel,
    private val currentExercise: StartWorkoutExercise?,
    private val navController: NavHostController,
    private val programDayId: Int,
    private val userProgressDayId: Int,
    private val myProgram: Int?,
    private val isIndoorActivity: Boolean?,
    private val currentExerciseDuration: MutableLongState,
    private val currentExerciseSets: Int,
    private val activity: Int
) : (Long) -> Unit {
    override fun invoke(duration: Long) {
        // The flag is read at call time, so a finish handler that sets it after this object is
        // built still selects the first branch.
        if (isFinish.value) {
            // The received duration lands in indoorDistance rather than currentExerciseDuration,
            // and IndoorExerciseStopWorkoutLambda sends indoorDistance.longValue as the distance
            // argument of updateExerciseDone.
            indoorDistance.longValue = duration
            shouldShowIntensityRateDialog.value = true
        } else {
            // currentExerciseDuration is passed as the state object, not its value, so
            // onExerciseComplete can read or update it itself.
            onExerciseComplete(
                viewModel,
                currentExercise,
                navController,
                programDayId,
                userProgressDayId,
                myProgram,
                isIndoorActivity,
                currentExerciseDuration,
                currentExerciseSets,
                activity,
                duration
            )
        }
    }
}
