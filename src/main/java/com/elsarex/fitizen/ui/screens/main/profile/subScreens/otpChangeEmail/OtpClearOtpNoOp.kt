package com.elsarex.fitizen.ui.screens.main.profile.subScreens.otpChangeEmail

/* Default until the OTP input supplies its own clear callback. */
private object OtpClearOtpNoOp : () -> Unit {
    /**
     * Resend before the input registers its own clear callback clears nothing.
     */
    override fun invoke() {}
}
