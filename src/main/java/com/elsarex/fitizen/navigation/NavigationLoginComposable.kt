/*
 * Renders the login destination through the app-level controller given at construction, in the
 * same invoke(scope, entry) shape as the other destination wrappers in this package.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.login.LoginScreen

internal class LoginScreenContent(
    private val appNavController: NavHostController
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        LoginScreen(appNavController)
    }
}
