/*
 * Forwards each countdown tick into the ready-modal number and, once the value reaches zero or
 * below, moves animation to the first exercise and restarts it.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class CountdownTickHandler(
    private val currentAnimatingIndex: MutableState<Int>,
    private val isStoppedAnimating: MutableState<Boolean>,
    private val readyModalNumber: MutableIntState
) : (Int) -> Unit {

    /**
     * A negative tick is handled the same as zero, so the start step still runs if the countdown
     * overshoots.
     */
    override fun invoke(value: Int) {
        readyModalNumber.value = value
        // Countdown finished: start animating the first exercise of the round
        if (value <= 0) {
            currentAnimatingIndex.value = 1
            isStoppedAnimating.value = false
        }
    }
}
