/*
 * When the DisposableEffect is disposed, this clears FLAG_KEEP_SCREEN_ON from the given window; a
 * null window makes disposal a no-op.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult

class WindowFlagsDisposable(private val window: Window?) :
  DisposableEffectResult {
  override fun dispose() {
    window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
  }
}
