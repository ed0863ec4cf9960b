/*
 * Suspending pointer-input helper that listens for taps and clears focus on each one through
 * ClearFocusOnTap, running until its scope is cancelled.
 */
package com.elsarex.fitizen.ui.screens.otpForgotPassword

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.tapToClearFocus(
    focusManager: FocusManager,
) {
    detectTapGestures(
        onTap = ClearFocusOnTap(focusManager),
    )
}
