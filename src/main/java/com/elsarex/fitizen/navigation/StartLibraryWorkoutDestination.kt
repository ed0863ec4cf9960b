/*
 * Routes a library workout start request to one of four screens based on route arguments. It
 * parses a progress day id, an activity type and an indoor flag from the back-stack entry and
 * renders nothing without a valid day id. Otherwise it picks the indoor, outdoor activity,
 * superset or regular workout screen and passes the caller's shared view models along.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.library.LibraryViewModel
import com.elsarex.fitizen.ui.screens.main.library.subscreens.IndoorExerciseLibraryScreen
import com.elsarex.fitizen.ui.screens.main.library.subscreens.StartActivityLibraryWorkoutScreen
import com.elsarex.fitizen.ui.screens.main.library.subscreens.StartLibraryWorkoutScreen
import com.elsarex.fitizen.ui.screens.main.library.subscreens.StartSupersetLibraryWorkoutScreen
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun AnimatedContentScope.StartLibraryWorkOutScreenContent(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
    libraryViewModel: LibraryViewModel,
    activityViewModel: ActivityViewModel
) {
    // This argument is required: if it is absent or non-numeric, the value is null and the let
    // block below renders nothing.
    val userProgressDayId = backStackEntry.arguments?.getString("userProgressDayId")?.toIntOrNull()
    val activityType = backStackEntry.arguments?.getString("activity")?.toIntOrNull()
    // String.toBoolean is true only for "true", ignoring case, so any other text gives false and a
    // missing argument gives null.
    val isIndoorActivity = backStackEntry.arguments?.getString("isIndoorActivity")?.toBoolean()

    userProgressDayId?.let {
        // Activity types 1 and 2 open the activity screens, 3 the superset screen, others the regular workout screen
        when (activityType) {
            1, 2 -> {
                // Comparing with true treats both false and null as outdoor, so type 1 without the
                // indoor flag opens the outdoor activity screen.
                if (isIndoorActivity == true) {
                    IndoorExerciseLibraryScreen(
                        navController,
                        userProgressDayId,
                        activityType,
                        isIndoorActivity,
                        libraryViewModel,
                    )
                } else {
                    StartActivityLibraryWorkoutScreen(
                        navController,
                        activityType,
                        true,
                        activityViewModel,
                        userProgressDayId,
                        libraryViewModel
                    )
                }
            }

            3 -> {
                StartSupersetLibraryWorkoutScreen(
                    navController,
                    userProgressDayId,
                    activityType,
                    isIndoorActivity,
                    libraryViewModel,
                    activityViewModel,
                )
            }

            else -> {
                // This branch also catches a null activity type, so a missing or unparsable
                // activity argument still opens the regular workout screen, which receives the
                // null type.
                StartLibraryWorkoutScreen(
                    navController,
                    userProgressDayId,
                    activityType,
                    isIndoorActivity,
                    libraryViewModel,
                    activityViewModel,
                )
            }
        }
    }
}
