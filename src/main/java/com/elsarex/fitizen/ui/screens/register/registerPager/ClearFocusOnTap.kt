/*
 * Takes a tap position, ignores it, and clears focus from whatever field holds it.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal class ClearFocusOnTap(private val focusManager: FocusManager) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        focusManager.clearFocus()
    }

}
