/*
 * No-argument action that forwards the view model, the OTP state reference and the email to
 * sendForgotPasswordVerifyCode. Because the reference itself is passed, the callee sees whatever
 * state it holds at the moment of the call.
 */
package com.elsarex.fitizen.ui.screens.otpForgotPassword

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class SendVerifyCodeAction(
    private val model: OTPForgotPasswordViewModel,
    private val otpValue: Ref.ObjectRef<MutableState<String>>,
    private val userEmail: String,
) : () -> Unit {

    override fun invoke() {
        sendForgotPasswordVerifyCode(
            model,
            otpValue,
            userEmail
        )
    }
}
