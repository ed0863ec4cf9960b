/*
 * Opens the library workout detail screen for the workout id carried in the route, passing along
 * the library and activity view models supplied by the caller instead of creating them here.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.library.LibraryViewModel
import com.elsarex.fitizen.ui.screens.main.library.subscreens.LibraryWorkoutDetailScreen
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun AnimatedContentScope.LibraryWorkoutDetailScreenContent(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
    libraryViewModel: LibraryViewModel,
    activityViewModel: ActivityViewModel
) {

    // Nothing is rendered when workoutId is absent or not an integer, because the ?.let chain
    // skips the screen: "12" shows workout 12, while "abc" leaves the destination blank.
    backStackEntry.arguments?.getString("workoutId")?.toIntOrNull()?.let {
        LibraryWorkoutDetailScreen(
            navController,
            it,
            libraryViewModel,
            activityViewModel
        )
    }
}
