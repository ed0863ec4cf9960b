/*
 * Produces a new Compose integer state, starting at 5, on every invocation.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

private object ReadyModalNumberState : () -> MutableIntState {
    override fun invoke() = mutableIntStateOf(5)
}
