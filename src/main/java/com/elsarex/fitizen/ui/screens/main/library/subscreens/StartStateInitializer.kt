/*
 * Supplies a new Boolean Compose state starting at false each time it is invoked.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Inicializador de objeto
internal object StartStateInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
