/*
 * Renders the program workout-list editor for the program id taken from the back-stack entry's
 * route arguments.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms.EditProgramWorkoutListScreen

internal class EditProgramWorkoutListScreenContent(
    private val navController: NavHostController
) {
    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        // Reads programId as a string and parses it, so a missing argument or a value like "12a"
        // gives null and nothing is drawn.
        val programId = backStackEntry.arguments?.getString("programId")?.toIntOrNull()
        if (programId != null) {
            EditProgramWorkoutListScreen(navController, programId)
        }
    }
}
