/*
 * Tap handler that ignores the tap position and only clears focus through the focus manager it was
 * built with.
 */
package com.elsarex.fitizen.ui.screens.otpForgotPassword

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal class ClearFocusOnTap(
    private val focusManager: FocusManager,
) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        focusManager.clearFocus()
    }
}
