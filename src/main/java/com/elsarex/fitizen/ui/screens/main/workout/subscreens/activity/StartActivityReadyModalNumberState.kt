package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

// Countdown shown in the ready modal, starting at 5.
internal object StartActivityReadyModalNumberState : () -> MutableIntState {
    /**
     * Each call restarts the countdown at 5, while a reused state keeps its value.
     */
    override fun invoke(): MutableIntState = mutableIntStateOf(5)
}
