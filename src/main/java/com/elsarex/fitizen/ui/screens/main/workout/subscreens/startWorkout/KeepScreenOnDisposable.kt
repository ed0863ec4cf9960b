/*
 * Clears the keep-screen-on window flag when the owning Compose DisposableEffect leaves
 * composition.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult

class KeepScreenOnDisposable(private val window: Window?) : DisposableEffectResult {
    override fun dispose() {
        // A null window makes disposal do nothing.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
