/*
 * Supplies a new Boolean state that starts as false on every invocation.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShouldShowPauseModalFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
