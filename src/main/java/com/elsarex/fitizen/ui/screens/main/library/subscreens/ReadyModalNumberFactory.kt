/*
 * Supplies a new MutableIntState starting at 5 on every invocation.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal object ReadyModalNumberFactory : () -> MutableIntState {
    override fun invoke(): MutableIntState = mutableIntStateOf(5)
}
