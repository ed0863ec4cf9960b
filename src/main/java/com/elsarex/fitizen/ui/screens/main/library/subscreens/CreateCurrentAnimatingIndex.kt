/*
 * Supplies a fresh MutableIntState starting at 0, so each call yields its own independent
 * animating index.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal object CreateCurrentAnimatingIndex : () -> MutableIntState {
    override fun invoke(): MutableIntState =
        mutableIntStateOf(0)
}
