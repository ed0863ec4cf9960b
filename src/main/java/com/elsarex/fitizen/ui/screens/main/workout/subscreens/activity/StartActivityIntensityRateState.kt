package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

// Creates a fresh intensity rate state on each call, starting at 0.
internal object StartActivityIntensityRateState : () -> MutableIntState {
    /**
     * Implements () -> MutableIntState, so it can stand in for any such factory lambda.
     */
    override fun invoke(): MutableIntState = mutableIntStateOf(0)
}
