/*
 * Supplies a fresh MutableState holding true, so isStoppedAnimating starts out in the stopped
 * state.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CreateIsStoppedAnimating : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(true)
}
