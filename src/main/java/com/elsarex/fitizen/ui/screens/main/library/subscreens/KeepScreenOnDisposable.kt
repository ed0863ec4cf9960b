/*
 * Clears FLAG_KEEP_SCREEN_ON from the given window when the Compose disposable effect ends.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import android.view.Window
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import androidx.compose.runtime.DisposableEffectResult

internal class KeepScreenOnDisposable(private val window: Window?) : DisposableEffectResult {
    override fun dispose() {
        // If the window is null, disposal does nothing.
        window?.clearFlags(FLAG_KEEP_SCREEN_ON)
    }
}
