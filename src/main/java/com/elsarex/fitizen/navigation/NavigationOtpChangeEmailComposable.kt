/*
 * Renders the OTP step of the email change, passing it the userEmail argument taken from the back
 * stack entry.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.profile.subScreens.otpChangeEmail.OTPChangeEmailScreen

internal class ChangeUserEmailOTPContent(private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A missing bundle or argument falls back to an empty string, so the screen always gets a
        // non-null value.
        val userEmail = entry.arguments?.getString("userEmail") ?: ""
        OTPChangeEmailScreen(navController, userEmail)
    }
}
