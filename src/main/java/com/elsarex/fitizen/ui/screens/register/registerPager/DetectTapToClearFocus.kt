/*
 * Waits for taps inside a pointer input block and clears keyboard focus on each tap through
 * ClearFocusOnTap.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectTapToClearFocus(focusManager: FocusManager) {
    detectTapGestures(
        onTap = ClearFocusOnTap(focusManager)
    )
}
