/*
 * Builds a callback that writes each number it receives into the shared ready-modal state.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableIntState

internal fun ReadyModalNumberHandler(readyModalNumber: MutableIntState): (Int) -> Unit = {
    readyModalNumber.intValue = it
}
