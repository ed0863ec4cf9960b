/*
 * Renders the workout summary destination by parsing three optional ids from the entry's string
 * arguments and passing them to SummaryWorkoutScreen. The view models given at construction go
 * along too, so every render through one instance uses those same view model objects.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout.SummaryWorkoutScreen
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout.SummaryWorkoutViewModel

internal class SummaryWorkoutScreenContent(
    private val navController: NavHostController,
    private val summaryWorkoutViewModel: SummaryWorkoutViewModel,
    private val activityViewModel: ActivityViewModel
) {
	@Composable
	operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
		val programDayId = it.arguments?.getString("programDayId")?.toIntOrNull()
		val myProgram = it.arguments?.getString("myProgram")?.toIntOrNull()
		val programId = it.arguments?.getString("programId")?.toIntOrNull()
		// Unlike the detail destinations, no argument is required here, and a missing or
		// non-numeric id reaches the screen as null.
		SummaryWorkoutScreen(
			navController = navController,
			programDayId = programDayId,
			myProgram = myProgram,
			programId = programId,
			viewModel = summaryWorkoutViewModel,
			activityViewModel = activityViewModel
		)
	}
}
