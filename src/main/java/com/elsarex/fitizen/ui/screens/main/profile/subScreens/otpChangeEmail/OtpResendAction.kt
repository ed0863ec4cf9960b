/*
 * No-argument action that forwards the captured ref, view model and email to handleResendOTP;
 * passing the ref itself means the call sees whichever callback it holds then.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.otpChangeEmail

import kotlin.jvm.internal.Ref

private class OtpResendAction(
    private val onClearOtp: Ref.ObjectRef<() -> Unit>,
    private val model: OTPChangeEmailViewModel,
    private val userEmail: String
) : () -> Unit {
    override fun invoke() {
        handleResendOTP(onClearOtp, model, userEmail)
    }
}
