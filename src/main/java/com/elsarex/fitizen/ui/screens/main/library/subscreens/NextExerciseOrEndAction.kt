/*
 * Decides what happens when the current exercise ends, wrapped as a no-argument function object so
 * it can be handed to a UI callback. If the library view model reports another exercise, the
 * captured navigation, activity and progress state is passed to onExerciseComplete. Otherwise it
 * sets two Compose state flags so the observing composable can react.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.elsarex.fitizen.data.model.responseModel.StartWorkoutExercise
import com.elsarex.fitizen.ui.screens.main.library.LibraryViewModel
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel

@Suppress("ClassName")
internal class NextExerciseOrEndAction(
    private val viewModel: LibraryViewModel,
    private val isStoppedAnimating: MutableState<Boolean>,
    private val currentExercise: StartWorkoutExercise,
    private val isIndoorActivity: Boolean?,
    private val navController: NavHostController,
    private val userProgressDayId: Int,
    private val activityViewModel: ActivityViewModel,
    private val currentExerciseDuration: MutableLongState,
    private val currentExerciseSets: MutableIntState,
    private val activity: Int?,
    private val shouldShowNextEndModalDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The check runs on every invoke rather than at construction, so one instance follows the
        // view model's current state each time it is called.
        if (viewModel.canGetNextExercise()) {
            onExerciseComplete(
                viewModel,
                currentExercise,
                isIndoorActivity,
                navController,
                userProgressDayId,
                activityViewModel,
                currentExerciseDuration,
                currentExerciseSets,
                activity
            )
        } else {
            // No further exercise: stop the animation and ask whether to end the workout
            isStoppedAnimating.value = true
            // Both values are MutableState, so any composable reading them recomposes after these
            // writes.
            shouldShowNextEndModalDelegate.value = true
        }
    }
}
