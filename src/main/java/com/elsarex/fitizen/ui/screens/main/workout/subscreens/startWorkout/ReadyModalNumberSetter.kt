/*
 * Writes any given integer straight into the held int state, with no range check or clamping
 * applied.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableIntState

private class ReadyModalNumberSetter(
    private val readyModalNumber: MutableIntState,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        readyModalNumber.intValue = value
    }
}
