/*
 * Adapts the security screen to a navigation destination, reading the user's email and
 * social-login flag from the back-stack entry's arguments before rendering.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.profile.subScreens.security.SecurityScreen

internal class SecurityContent(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // A missing argument bundle or key gives an empty email, not null.
        val userEmail = backStackEntry.arguments?.getString("userEmail") ?: ""
        // Route arguments arrive as strings, so the flag is parsed here.
        val isUserLoginWithGoogle = backStackEntry.arguments?.getString("socialLogin")?.toBoolean() ?: false

        // Only "true", in any letter case, sets the flag; any other or absent value passes false.
        SecurityScreen(navController, userEmail, isUserLoginWithGoogle)
    }
}
