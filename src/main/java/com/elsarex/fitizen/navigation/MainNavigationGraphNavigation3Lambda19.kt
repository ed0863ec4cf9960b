/*
 * Renders the full program detail destination the same way as the preview one, turning string
 * arguments from the back stack entry into typed values for ProgramDetailScreen along with the
 * held NavHostController.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.programDetail.ProgramDetailScreen

internal class ProgramDetailScreenContent(
    private val navController: NavHostController
) {
	@Composable
	operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
		val myProgram = it.arguments?.getString("myProgram")?.toIntOrNull()
		val programId = it.arguments?.getString("programId")?.toIntOrNull()
		val title = it.arguments?.getString("title")
		// An entry with no numeric programId or no title renders an empty destination, and
		// myProgram may be null and is passed through.
		if (programId != null && title != null) {
			ProgramDetailScreen(
				navController = navController,
				myProgram = myProgram,
				programId = programId,
				title = title
			)
		}
	}
}
