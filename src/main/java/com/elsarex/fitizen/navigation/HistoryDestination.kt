/*
 * Renders the history screen as an animated navigation destination and forwards only the nav
 * controller; the back-stack entry's arguments are never read, so this screen gets no route
 * parameters.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.progress.subscreens.history.HistoryScreen

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun AnimatedContentScope.HistoryScreenContent(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    HistoryScreen(navController)
}
