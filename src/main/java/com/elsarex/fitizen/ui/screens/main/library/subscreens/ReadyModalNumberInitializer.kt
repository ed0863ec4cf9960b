/*
 * Creates a new integer Compose state starting at 5 on every call.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal object ReadyModalNumberInitializer : () -> MutableIntState {
    override fun invoke(): MutableIntState = mutableIntStateOf(5)
}
