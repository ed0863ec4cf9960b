/*
 * Int callback that passes each value, together with the seconds state it holds, to
 * setRemainingSeconds, just as RemainingSecondsUpdater does.
 */
package com.elsarex.fitizen.ui.screens.otpForgotPassword

import androidx.compose.runtime.MutableState

internal class RemainingSecondsSetter(
    private val remainingSeconds: MutableState<Int>,
) : (Int) -> Unit {

    override fun invoke(value: Int) {
        setRemainingSeconds(remainingSeconds, value)
    }
}
