/*
 * Renders the running workout destination by parsing an optional activity code from the back stack
 * entry and handing it, with the held NavHostController and the constructor-supplied
 * ActivityViewModel, to RunningWorkoutScreen.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityType
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.RunningWorkoutScreen

internal class RunningWorkoutScreenContent(
    private val navController: NavHostController,
    private val activityViewModel: ActivityViewModel
) {
	@Composable
	operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
		val activityArg = it.arguments?.getString("activity")?.toIntOrNull()
		// A missing or non-numeric activity argument falls back to the value of
		// ActivityType.RUNNING instead of leaving the destination empty.
		RunningWorkoutScreen(
			navHostController = navController,
			activity = activityArg ?: ActivityType.RUNNING.value,
			viewModel = activityViewModel
		)
	}
}
