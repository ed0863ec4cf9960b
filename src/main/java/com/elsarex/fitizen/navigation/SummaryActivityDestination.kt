/*
 * Shows the activity summary after parsing an activity type and a process id from the route, then
 * hands both, with the caller's activity view model, to the summary screen.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityType
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.SummaryActivityScreen

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun AnimatedContentScope.SummaryActivityScreenContent(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
    activityViewModel: ActivityViewModel
) {
    val activityType = backStackEntry.arguments?.getString("activity")?.toIntOrNull()
    val processId = backStackEntry.arguments?.getString("processId")?.toIntOrNull()

    // A missing or non-numeric activity argument falls back to the RUNNING type's value, while a
    // null process id is passed through unchanged, so the screen must handle that case itself.
    SummaryActivityScreen(
        navController,
        activityType ?: ActivityType.RUNNING.value,
        viewModel = activityViewModel,
        processId
    )
}
