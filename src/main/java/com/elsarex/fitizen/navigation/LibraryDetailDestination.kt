/*
 * Builds the library detail destination by reading two string route arguments from the back-stack
 * entry and passing them, with a shared bottom-bar visibility flag, to the library detail screen.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.library.subscreens.LibraryDetailScreen

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun AnimatedContentScope.LibraryDetailScreenContent(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
    foreHideBottomBarState: MutableState<Boolean>,
) {

    // The activity argument arrives as a string, and toIntOrNull yields null for a missing or
    // non-numeric value: "2" becomes 2, while "run" becomes null.
    val activityType = backStackEntry.arguments?.getString("activity")?.toIntOrNull()
    // The title argument is passed through unparsed as the library id and may be null.
    val libraryId = backStackEntry.arguments?.getString("title")
    LibraryDetailScreen(navController, activityType, libraryId, foreHideBottomBarState = foreHideBottomBarState)
}
