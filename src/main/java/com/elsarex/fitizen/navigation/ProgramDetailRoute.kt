/*
 * Builds the program detail screen from three route arguments, myProgram, programId and title, and
 * renders it only when programId parses and title is present.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.programDetail.ProgramDetailScreen

internal class ProgramWorkoutListScreenContent(
    private val navController: NavHostController
) {
    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        // myProgram stays nullable and is passed on even when absent or non-numeric, unlike
        // programId and title, which gate rendering.
        val myProgram = backStackEntry.arguments?.getString("myProgram")?.toIntOrNull()
        val programId = backStackEntry.arguments?.getString("programId")?.toIntOrNull()
        val title = backStackEntry.arguments?.getString("title")
        if (programId != null && title != null) {
            // The trailing argument is always true for this destination.
            ProgramDetailScreen(
                navController,
                myProgram,
                programId,
                title,
                true
            )
        }
    }
}
