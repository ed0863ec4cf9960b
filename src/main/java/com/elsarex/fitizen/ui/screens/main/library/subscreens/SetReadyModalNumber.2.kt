/*
 * Writes the given value into the captured readyModalNumber state, with no range check applied.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableIntState

internal class SetReadyModalNumber(
    private val readyModalNumber: MutableIntState,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        readyModalNumber.intValue = value
    }
}
