/*
 * Renders the progress screen with the navigation controller and the statistic view model supplied
 * at construction.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.progress.ProgressScreen
import com.elsarex.fitizen.ui.screens.main.progress.subscreens.statistic.StatisticViewModel

internal class ProgressContent(
    private val navController: NavHostController,
    private val statisticViewModel: StatisticViewModel,
) {
    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        // The statistic view model is passed by name, and the back-stack entry is unused because
        // this destination reads no route arguments.
        ProgressScreen(navController, statisticViewModel = statisticViewModel)
    }
}
