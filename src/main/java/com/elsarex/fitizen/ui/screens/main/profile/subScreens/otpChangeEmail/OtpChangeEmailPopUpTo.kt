/*
 * A stateless navigation-options lambda that applies popUpTo with destination id 0 to each builder
 * it receives.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.otpChangeEmail

import androidx.navigation.NavOptionsBuilder

private object OtpChangeEmailPopUpTo : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(0)
    }
}
