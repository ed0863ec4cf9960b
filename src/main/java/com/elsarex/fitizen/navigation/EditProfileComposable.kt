/*
 * Adapts the edit-profile screen to a navigation destination, giving it an invoke with the
 * animated scope and back-stack entry that a composable route supplies.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.profile.subScreens.editProfile.EditProfileScreen

internal class EditProfileContent(private val navController : NavHostController) {
    /**
     * Must run inside composable code, because invoke emits UI.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        EditProfileScreen(navController)
    }
}
