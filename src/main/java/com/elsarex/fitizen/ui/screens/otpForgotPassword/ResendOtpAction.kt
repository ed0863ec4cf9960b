/*
 * No-argument action that captures the clear-OTP reference, the view model and the email, and
 * passes all three to handleResendOTP when invoked.
 */
package com.elsarex.fitizen.ui.screens.otpForgotPassword

import kotlin.jvm.internal.Ref

internal class ResendOtpAction(
    private val onClearOtp: Ref.ObjectRef<() -> Unit>,
    private val model: OTPForgotPasswordViewModel,
    private val userEmail: String,
) : () -> Unit {

    override fun invoke() {
        handleResendOTP(onClearOtp, model, userEmail)
    }
}
