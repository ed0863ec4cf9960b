/*
 * Produces a new Compose Boolean state, starting at true, on every invocation.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object IsStoppedAnimatingState : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(true)
}
