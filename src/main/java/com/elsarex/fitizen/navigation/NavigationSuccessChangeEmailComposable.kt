/*
 * Renders the email change success destination with the app-level controller captured at
 * construction; nothing is read from the back stack entry, so this wrapper passes the screen no
 * arguments.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.profile.subScreens.successChangeEmail.SuccessChangeEmail

internal class SuccessChangeEmailContent(
    private val appNavController: NavHostController
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        SuccessChangeEmail(appNavController)
    }
}
