/*
 * Callable that forwards each given Int, together with the held state, to setReadyModalNumber.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableIntState

internal class SetReadyModalNumber(
    private val readyModalNumberDelegate: MutableIntState
) : (Int) -> Unit {
    override fun invoke(value: Int) = setReadyModalNumber(readyModalNumberDelegate, value)
}
