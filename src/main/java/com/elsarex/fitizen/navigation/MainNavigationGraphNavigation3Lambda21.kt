/*
 * Launches a program workout day by reading two ids, myProgram, the activity code and the indoor
 * flag from the back stack entry. The activity code chooses which of four workout screens receives
 * them. The summary and activity view models held by the instance are shared with whichever screen
 * is chosen, except that the indoor screen gets only the summary one. Nothing renders unless both
 * programDayId and userProgressDayId parse as integers.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.StartActivityWorkoutScreen
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout.IndoorExerciseScreen
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout.StartSupersetWorkoutScreen
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout.StartWorkoutScreen
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout.SummaryWorkoutViewModel

internal class StartWorkOutScreenContent(
    private val navController: NavHostController,
    private val summaryWorkoutViewModel: SummaryWorkoutViewModel,
    private val activityViewModel: ActivityViewModel
) {
	@Composable
	operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
		val programDayId = it.arguments?.getString("programDayId")?.toIntOrNull()
		val userProgressDayId = it.arguments?.getString("userProgressDayId")?.toIntOrNull()
		val myProgram = it.arguments?.getString("myProgram")?.toIntOrNull()
		// toBoolean gives true only for the text "true" in any letter case, so "yes" or "1" give
		// false and a missing argument leaves null.
		val isIndoorActivity = it.arguments?.getString("isIndoorActivity")?.toBoolean()
		val activity = it.arguments?.getString("activity")?.toIntOrNull()
		if (programDayId != null && userProgressDayId != null) {
			// The activity code picks the screen used to run the workout
			when (activity) {
				// Codes 1 and 2 share this branch, so activity "2" with isIndoorActivity "TRUE"
				// opens IndoorExerciseScreen, while "false" or a missing flag opens the activity
				// screen.
				1, 2 -> {
					// The flag is a nullable Boolean, so it is compared with true and a null flag
					// falls to the else branch.
					if (isIndoorActivity == true) {
						IndoorExerciseScreen(
							navController = navController,
							programDayId = programDayId,
							userProgressDayId = userProgressDayId,
							myProgram = myProgram,
							activity = activity,
							isIndoorActivity = isIndoorActivity,
							viewModel = summaryWorkoutViewModel
						)
					} else {
						// isOutDoorScreen is fixed to true on this path, while the standalone
						// activity destination passes false.
						StartActivityWorkoutScreen(
							navHostController = navController,
							activity = activity,
							isOutDoorScreen = true,
							viewModel = activityViewModel,
							summaryWorkoutViewModel = summaryWorkoutViewModel,
							programDayId = programDayId,
							userProgressDayId = userProgressDayId,
							myProgram = myProgram
						)
					}
				}

				3 -> {
					StartSupersetWorkoutScreen(
						navController = navController,
						programDayId = programDayId,
						userProgressDayId = userProgressDayId,
						myProgram = myProgram,
						activity = activity,
						isIndoorActivity = isIndoorActivity,
						viewModel = summaryWorkoutViewModel,
						activityViewModel = activityViewModel
					)
				}

				else -> {
					// Any other code runs the general workout screen, for example "4", or null
					// from a missing or non-numeric argument such as "abc".
					StartWorkoutScreen(
						navController = navController,
						programDayId = programDayId,
						userProgressDayId = userProgressDayId,
						myProgram = myProgram,
						activity = activity,
						isIndoorActivity = isIndoorActivity,
						viewModel = summaryWorkoutViewModel,
						activityViewModel = activityViewModel
					)
				}
			}
		}
	}
}
