/*
 * Callback that writes each countdown number it receives into the shared ready-modal integer
 * state.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableIntState

class ReadyNumberUpdater(
    private val readyModalNumberDelegate: MutableIntState
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        readyModalNumberDelegate.intValue = value
    }
}
