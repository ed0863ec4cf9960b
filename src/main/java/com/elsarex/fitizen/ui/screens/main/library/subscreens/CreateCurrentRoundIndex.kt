/*
 * Supplies a fresh MutableIntState starting at 1, so the round index begins at one rather than
 * zero.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal object CreateCurrentRoundIndex : () -> MutableIntState {
    override fun invoke(): MutableIntState =
        mutableIntStateOf(1)
}
