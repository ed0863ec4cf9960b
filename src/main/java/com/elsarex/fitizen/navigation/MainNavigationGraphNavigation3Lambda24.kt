package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityType
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.StartActivityWorkoutScreen

internal class StartRunningWorkoutScreenContent(
    private val navController: NavHostController,
    private val activityViewModel: ActivityViewModel
) {
	@Composable
	operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
		val activityArg = it.arguments?.getString("activity")?.toIntOrNull()
		// Opened outside a program, with no summary view model and no program or progress ids, and
		// isOutDoorScreen false. A missing or non-numeric activity defaults to running.
		StartActivityWorkoutScreen(
			navHostController = navController,
			activity = activityArg ?: ActivityType.RUNNING.value,
			isOutDoorScreen = false,
			viewModel = activityViewModel,
			summaryWorkoutViewModel = null,
			programDayId = null,
			userProgressDayId = null,
			myProgram = null
		)
	}
}
