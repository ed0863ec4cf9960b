/*
 * Writes each received integer straight into the captured readyModalNumber state, with no range
 * check on the value.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableIntState

private class IndoorExerciseReadyModalNumber(
    private val readyModalNumber: MutableIntState
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        readyModalNumber.intValue = value
    }
}
