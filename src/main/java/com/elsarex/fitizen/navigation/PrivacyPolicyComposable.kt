/*
 * Adapts the privacy policy screen to a navigation destination, exposing an invoke with the
 * parameters that a composable route passes in.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.profile.subScreens.PrivacyPolicy

internal class PrivacyPolicyContent(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        PrivacyPolicy(navController)
    }
}
