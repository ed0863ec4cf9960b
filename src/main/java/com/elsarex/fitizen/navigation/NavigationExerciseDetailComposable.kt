/*
 * Renders the exercise detail destination from two string arguments of the back stack entry and a
 * bottom bar flag that the screen receives by reference.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.exerciseDetail.ExerciseDetailScreen
import com.elsarex.fitizen.utils.optString

internal class ExerciseDetailScreenContent(
    private val navController: NavHostController,
    private val foreHideBottomBarState: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A missing or non-numeric activityLevelId becomes null instead of throwing; for example
        // "12" gives 12 and "abc" gives null.
        val activityLevelId = entry.arguments?.getString("activityLevelId")?.toIntOrNull()
        val title = entry.arguments?.getString("title").optString()

        ExerciseDetailScreen(title, navController, activityLevelId, foreHideBottomBarState)
    }
}
