/*
 * Renders the custom program preview screen for the program id carried in the back-stack entry's
 * arguments.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms.PreviewCustomProgramDetailScreen

internal class PreviewCustomProgramDetailScreenContent(
    private val navController: NavHostController
) {
    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        val programId = backStackEntry.arguments?.getString("programId")?.toIntOrNull()
        // Only a parsable id shows the screen, so a missing or non-numeric programId leaves this
        // destination empty, while "3" shows program 3.
        if (programId != null) {
            PreviewCustomProgramDetailScreen(navController, programId)
        }
    }
}
