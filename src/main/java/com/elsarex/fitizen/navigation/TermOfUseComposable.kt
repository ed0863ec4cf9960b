/*
 * Adapts the terms-of-use screen to a navigation destination, exposing an invoke with the
 * parameters that a composable route passes in.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.profile.subScreens.TermOfUse

internal class TermOfUseContent(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        TermOfUse(navController)
    }
}
