/*
 * Renders the custom fit creator screen as the content of a navigation destination, passing it the
 * nav controller so it can navigate onward; no route arguments are read from the back-stack entry.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.customFit.CustomFitCreatorScreen

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun AnimatedContentScope.CustomFitCreatorScreenContent(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    CustomFitCreatorScreen(navController)
}
