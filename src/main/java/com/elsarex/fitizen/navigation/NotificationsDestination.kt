/*
 * Shows the notifications screen as a navigation destination, handing it the nav controller and a
 * bottom-bar visibility flag as mutable state, so the screen's writes to it are seen by whoever
 * owns that state.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.home.subscreens.notifications.NotificationsScreen

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun AnimatedContentScope.NotificationsScreenContent(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
    foreHideBottomBarState: MutableState<Boolean>,
) {
    NotificationsScreen(navController, foreHideBottomBarState)
}
