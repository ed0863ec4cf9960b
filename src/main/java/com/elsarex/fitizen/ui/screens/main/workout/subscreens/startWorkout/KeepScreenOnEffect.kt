/*
 * Clears FLAG_KEEP_SCREEN_ON from the held window when Compose disposes this effect result.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import android.view.Window
import android.view.WindowManager.LayoutParams
import androidx.compose.runtime.DisposableEffectResult

private class KeepScreenOnEffect(private val window: Window?) : DisposableEffectResult {
    override fun dispose() {
        // With a null window, dispose does nothing.
        window?.clearFlags(LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
