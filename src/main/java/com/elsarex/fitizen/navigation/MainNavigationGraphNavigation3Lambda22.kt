/*
 * Renders the workout result destination, passing the parsed programDayId and optional myProgram
 * with the held NavHostController to WorkoutResultScreen.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.workoutResult.WorkoutResultScreen

internal class WorkoutResultScreenContent(
    private val navController: NavHostController
) {
	@Composable
	operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
		val programDayId = it.arguments?.getString("programDayId")?.toIntOrNull()
		val myProgram = it.arguments?.getString("myProgram")?.toIntOrNull()
		// programDayId is required, so a missing or non-numeric value leaves the destination
		// empty, whereas a null myProgram is passed as is.
		if (programDayId != null) {
			WorkoutResultScreen(
				navHostController = navController,
				programDayId = programDayId,
				myProgram = myProgram
			)
		}
	}
}
