/*
 * Renders the program preview destination by reading myProgram, programId and title from the back
 * stack entry's string arguments and passing them, with the held NavHostController, to
 * PreviewProgramDetailsScreen.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.programDetail.PreviewProgramDetailsScreen

internal class PreviewProgramDetailScreenContent(
    private val navController: NavHostController
) {
	@Composable
	operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
		// Ids travel as strings, so a missing key or non-numeric text such as "abc" gives null
		// instead of throwing.
		val myProgram = it.arguments?.getString("myProgram")?.toIntOrNull()
		val programId = it.arguments?.getString("programId")?.toIntOrNull()
		val title = it.arguments?.getString("title")
		// Only programId and title are required, and without either nothing is drawn, while a null
		// myProgram still shows the preview.
		if (programId != null && title != null) {
			PreviewProgramDetailsScreen(
				navController = navController,
				myProgram = myProgram,
				programId = programId,
				title = title
			)
		}
	}
}
