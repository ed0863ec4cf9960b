/*
 * Clears FLAG_KEEP_SCREEN_ON from the window when the owning disposable effect is disposed. With a
 * null window, dispose does nothing.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult

private class IndoorExerciseWindowDisposable(
    private val window: Window?
) : DisposableEffectResult {
    override fun dispose() {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
