/*
 * Renders the library workout detail screen for a workout id from the route arguments, handing it
 * the library and activity view models given at construction.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.library.LibraryViewModel
import com.elsarex.fitizen.ui.screens.main.library.subscreens.LibraryWorkoutDetailScreen
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel

internal class MyWorkoutDetailScreenContent(
    private val navController: NavHostController,
    private val libraryViewModel: LibraryViewModel,
    private val activityViewModel: ActivityViewModel,
) {
    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        // An absent or unparsable workoutId skips rendering, while "7" parses to 7 and opens that
        // workout.
        val workoutId = backStackEntry.arguments?.getString("workoutId")?.toIntOrNull()
        if (workoutId != null) {
            LibraryWorkoutDetailScreen(
                navController,
                workoutId,
                libraryViewModel,
                activityViewModel,
                true,
            )
        }
    }
}
