/*
 * Applies the status of an OTP resend to the entry field, the countdown and the global toast
 * state. A 200 status shows the model's message as a non-error toast, and any other status,
 * including null, shows it as an error.
 */
package com.elsarex.fitizen.ui.screens.otpForgotPassword

import androidx.compose.runtime.MutableState
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.utils.AppUtil
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

internal suspend fun resendResult(
    it: Int?,
    model: OTPForgotPasswordViewModel,
    otpValue: Ref.ObjectRef<MutableState<String>>,
    remainingSeconds: MutableState<Int>,
) {
    if (it != null && it == 200) {
        // Only a 200 response that the model also marks as a successful resend clears the code and
        // restarts the countdown.
        if (model._successResend.value == true) {
            otpValue.element.value = ""
            AppUtil.countdown(60, RemainingSecondsUpdater(remainingSeconds))
        }
        // Hide the toast briefly so the new message is shown again
        appShouldShowToast.value = false
        delay(50)
        appShouldShowToast.value = true
        appIsError = false
        // A null toast message is shown as an empty string.
        appMessage = model.toastMessage.value ?: ""
        return
    }
    // Reached for null or any status other than 200, for example 400.
    appShouldShowToast.value = false
    delay(50)
    appShouldShowToast.value = true
    appIsError = true
    appMessage = model.toastMessage.value ?: ""
}
