/*
 * Wraps the change-email screen as a navigation destination body: invoking an instance renders
 * ChangeUserEmailScreen with the controller it holds.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.profile.subScreens.changeEmail.ChangeUserEmailScreen

/**
 * The controller is captured once at construction, so every render navigates through the same
 * host.
 */
internal class ChangeUserEmailContent(private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ChangeUserEmailScreen(navController)
    }
}
