/*
 * Clears the window's keep-screen-on flag when this composable leaves composition; with a null
 * window, disposal does nothing.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

@Composable
internal fun ClearKeepScreenOnFlag(window: Window?) = DisposableEffect(Unit) {
    onDispose {
        window?.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
