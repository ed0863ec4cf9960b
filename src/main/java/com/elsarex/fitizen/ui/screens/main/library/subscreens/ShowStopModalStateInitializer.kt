/*
 * Creates a new Boolean Compose state starting at false each time it is invoked.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShowStopModalStateInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
