package com.elsarex.fitizen.ui.screens.otpForgotPassword

import androidx.compose.runtime.MutableState
import com.elsarex.fitizen.data.model.requestModel.UserEmailModel
import com.elsarex.fitizen.data.model.requestModel.UserResetPasswordModel
import kotlin.jvm.internal.Ref

// The screen's lambdas as functions, for the small action classes of this folder.

internal fun setRemainingSeconds(remainingSeconds: MutableState<Int>, value: Int) {
    remainingSeconds.value = value
}

// Clears the input fields, then asks for a new code for the same email.
internal fun handleResendOTP(onClearOtp: Ref.ObjectRef<() -> Unit>, model: OTPForgotPasswordViewModel, userEmail: String) {
    onClearOtp.element.invoke()
    model.sendForgotPasswordVerifyCode(UserEmailModel(userEmail))
}

// Sends the code currently entered together with the email the screen was opened for.
internal fun sendForgotPasswordVerifyCode(model: OTPForgotPasswordViewModel, otpValue: Ref.ObjectRef<MutableState<String>>, userEmail: String) {
    model.handleVerifyOTPCode(UserResetPasswordModel(otpValue.element.value, userEmail))
}
