/*
 * Callback that writes a remaining-seconds count into Compose state; each call replaces the
 * previous value and recomposes its readers.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.otpChangeEmail

import androidx.compose.runtime.MutableState

private class OtpRemainingSecondsSetter(
    private val remainingSeconds: MutableState<Int>
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        remainingSeconds.value = value
    }
}
