/*
 * Turns a NavController into a no-argument function that pops the back stack once per call.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.otpChangeEmail

import androidx.navigation.NavController

private class OtpChangeEmailPopBackStack(
    private val navHostController: NavController
) : () -> Unit {
    override fun invoke() {
        navHostController.popBackStack()
    }
}
