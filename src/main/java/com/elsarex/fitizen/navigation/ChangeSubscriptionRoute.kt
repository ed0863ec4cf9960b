/*
 * Holds a navigation controller and, when invoked as a destination body, renders the
 * change-subscription screen with it.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.profile.subScreens.changeSubscription.ChangeSubscriptionScreen

internal class ChangePackageScreenContent(
    private val navController: NavHostController
) {
    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        ChangeSubscriptionScreen(navController)
    }
}
