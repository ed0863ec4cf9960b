package com.elsarex.fitizen.ui.screens.main.profile.subScreens.otpChangeEmail

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Clears focus from whichever element holds it on each tap detected in this pointer area,
 * suspending while detectTapGestures listens.
 */
private suspend fun PointerInputScope.detectTapToClearFocus(focusManager: FocusManager) {
    detectTapGestures(onTap = { focusManager.clearFocus() })
}
