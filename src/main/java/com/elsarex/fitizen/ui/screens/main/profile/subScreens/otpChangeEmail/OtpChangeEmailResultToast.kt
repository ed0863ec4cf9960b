/*
 * Shows a toast with a message, and marks it as an error unless the result code is exactly 200.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.otpChangeEmail

import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import kotlinx.coroutines.delay

internal suspend fun showOtpChangeEmailResult(
    code: Int?,
    message: String
) {
    // Setting the flag false, then true after 50 ms, gives observers a fresh false-to-true change
    // even if the flag was already true.
    appShouldShowToast.value = false
    delay(50)
    appShouldShowToast.value = true
    // Null or any code other than 200 is an error, so 404 gives true and 200 gives false.
    appIsError = (code == null || code != 200)
    appMessage = message
}
