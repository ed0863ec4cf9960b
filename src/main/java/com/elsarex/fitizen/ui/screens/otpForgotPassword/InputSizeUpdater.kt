/*
 * Size callback that writes each measured size into the shared mutable state, so readers of that
 * state see the latest size.
 */
package com.elsarex.fitizen.ui.screens.otpForgotPassword

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class InputSizeUpdater(
    private val inputSize: MutableState<IntSize>,
) : (IntSize) -> Unit {

    override fun invoke(size: IntSize) {
        inputSize.value = size
    }
}
