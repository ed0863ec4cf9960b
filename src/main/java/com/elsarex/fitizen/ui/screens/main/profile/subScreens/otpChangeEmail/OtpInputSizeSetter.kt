package com.elsarex.fitizen.ui.screens.main.profile.subScreens.otpChangeEmail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

/**
 * Callback that copies each reported IntSize into Compose state, so readers of inputSize recompose
 * with the latest size.
 */
private class OtpInputSizeSetter(
    private val inputSize: MutableState<IntSize>
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        inputSize.value = size
    }
}
