/*
 * Renders the home destination, forwarding the controller, two mutable flags and a statistic view
 * model that are all created outside this class.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.home.HomeScreen
import com.elsarex.fitizen.ui.screens.main.progress.subscreens.statistic.StatisticViewModel

/**
 * The MutableState fields are held by reference, so writes made by HomeScreen are visible to any
 * other holder of the same state objects.
 */
internal class HomeContent(
    private val navController: NavHostController,
    private val foreHideBottomBarState: MutableState<Boolean>,
    private val isClickNoti: MutableState<Boolean>,
    private val statisticViewModel: StatisticViewModel
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        HomeScreen(
            navController = navController,
            foreHideBottomBarState = foreHideBottomBarState,
            isClickNoti = isClickNoti,
            statisticViewModel = statisticViewModel
        )
    }
}
