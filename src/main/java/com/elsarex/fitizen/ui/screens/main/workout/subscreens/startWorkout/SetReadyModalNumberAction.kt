/*
 * Writes the given value straight into the ready-modal Int state with no range check, so any Int
 * is accepted.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableIntState

private class SetReadyModalNumberAction(
    private val readyModalNumber: MutableIntState
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        readyModalNumber.intValue = value
    }
}
