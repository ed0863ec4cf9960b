/*
 * Renders the change-password destination, passing a socialLogin flag read from the back stack
 * entry's arguments.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.profile.subScreens.changepassword.ChangePasswordScreen

internal class ChangeUserPasswordContent(private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // toBoolean on a nullable String is true only for "true" in any letter case, so a missing
        // bundle, a missing argument or any other text gives false.
        val isSocialLogin = entry.arguments?.getString("socialLogin").toBoolean()
        ChangePasswordScreen(navController, isSocialLogin)
    }
}
