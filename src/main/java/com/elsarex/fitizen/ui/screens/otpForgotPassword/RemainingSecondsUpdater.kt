/*
 * Int callback that passes each value with its held seconds state to setRemainingSeconds;
 * resendResult hands one to AppUtil.countdown along with 60.
 */
package com.elsarex.fitizen.ui.screens.otpForgotPassword

import androidx.compose.runtime.MutableState

internal class RemainingSecondsUpdater(
    private val remainingSeconds: MutableState<Int>,
) : (Int) -> Unit {

    override fun invoke(value: Int) {
        setRemainingSeconds(remainingSeconds, value)
    }
}
