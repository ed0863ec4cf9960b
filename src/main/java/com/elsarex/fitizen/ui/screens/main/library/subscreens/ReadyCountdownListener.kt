package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

// Shows each countdown tick and restarts the animation once the countdown has finished.
internal class ReadyCountdownListener(
    private val currentAnimatingIndex: MutableState<Int?>,
    private val isStoppedAnimating: MutableState<Boolean>,
    private val readyModalNumber: MutableIntState) : (Int) -> Unit {

    /**
     * Each tick updates the modal number; any tick at zero or below ends the countdown.
     */
    override fun invoke(seconds: Int) {
        readyModalNumber.intValue = seconds
        if (seconds <= 0) {
            // Index 0 is set when the round starts, so this moves the animation on to 1.
            currentAnimatingIndex.value = 1
            isStoppedAnimating.value = false
        }
    }
}
