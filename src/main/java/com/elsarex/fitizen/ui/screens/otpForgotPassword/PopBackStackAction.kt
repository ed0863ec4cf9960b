/*
 * No-argument action that pops the given navigation controller's back stack and ignores whether
 * anything was popped.
 */
package com.elsarex.fitizen.ui.screens.otpForgotPassword

import androidx.navigation.NavController

internal class PopBackStackAction(
    private val navHostController: NavController,
) : () -> Unit {

    override fun invoke() {
        navHostController.popBackStack()
    }
}
