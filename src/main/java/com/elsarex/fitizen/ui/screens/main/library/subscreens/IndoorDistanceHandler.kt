/*
 * Builds the callback that receives a distance entered for an indoor exercise and routes it by the
 * shared isFinish flag. When finishing, the distance is stored and the intensity rate dialog
 * opens. Otherwise the distance goes to onExerciseComplete along with the rest of the exercise
 * context.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.elsarex.fitizen.data.model.responseModel.StartWorkoutExercise
import com.elsarex.fitizen.ui.screens.main.library.LibraryViewModel

/**
 * ShowInputDistanceAction and ShowInputDistanceFromEndAction set isFinish to true before the
 * distance modal opens.
 */
internal fun IndoorDistanceHandler(
    isFinish: MutableState<Boolean>,
    indoorDistance: MutableLongState,
    shouldShowIntensityRateDialog: MutableState<Boolean>,
    viewModel: LibraryViewModel,
    currentExercise: StartWorkoutExercise?,
    navController: NavHostController,
    userProgressDayId: Int,
    isIndoorActivity: Boolean?,
    currentExerciseDuration: MutableLongState,
    currentExerciseSets: Int,
    activity: Int,
): (Long) -> Unit = { distance ->
    // When finishing, keep the distance and ask for the intensity rate; otherwise complete the exercise
    if (isFinish.value) {
        // Kept in state because ExerciseStopHandler later passes indoorDistance to
        // updateExerciseDone.
        indoorDistance.longValue = distance
        shouldShowIntensityRateDialog.value = true
    } else {
        // On this path indoorDistance is left unchanged and the distance is passed on directly.
        onExerciseComplete(
            viewModel,
            currentExercise,
            navController,
            userProgressDayId,
            isIndoorActivity,
            currentExerciseDuration,
            currentExerciseSets,
            activity,
            distance,
        )
    }
}
