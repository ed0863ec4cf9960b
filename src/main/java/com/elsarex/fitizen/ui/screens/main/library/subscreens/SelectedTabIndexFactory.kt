/*
 * Each call returns a new MutableIntState set to 0, so index 0 (the first tab) starts selected.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

object SelectedTabIndexFactory : () -> MutableIntState {
    override fun invoke() = mutableIntStateOf(0)
}
