/*
 * Callback that stores each countdown value it receives in the shared ready counter.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity

import androidx.compose.runtime.MutableIntState

private class ReadyCountdownSetter(private val readyModalNumber: MutableIntState): (Int) -> Unit {
    override fun invoke(value: Int) {
        readyModalNumber.intValue = value
    }
}
