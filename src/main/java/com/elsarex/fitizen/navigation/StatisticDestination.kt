/*
 * Renders the statistic screen for its navigation route, passing the nav controller and a
 * statistic view model supplied by the caller rather than created here, so one instance can
 * outlive this destination.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.progress.subscreens.statistic.StatisticScreen
import com.elsarex.fitizen.ui.screens.main.progress.subscreens.statistic.StatisticViewModel

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun AnimatedContentScope.StatisticScreenContent(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
    statisticViewModel: StatisticViewModel
) {
    StatisticScreen(navController, statisticViewModel)
}
