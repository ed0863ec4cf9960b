/*
 * No-argument action that calls sendVerifyCode with the captured view model, email and OTP holder;
 * because the holder is a Ref.ObjectRef, a MutableState assigned to it later is still the one
 * passed at call time.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.otpChangeEmail

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

private class OtpSendVerifyCodeAction(
    private val model: OTPChangeEmailViewModel,
    private val userEmail: String,
    private val otpValue: Ref.ObjectRef<MutableState<String>>
) : () -> Unit {
    override fun invoke() {
        sendVerifyCode(model, userEmail, otpValue)
    }
}
