package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Starts as null: the timer has been neither started nor stopped yet.
internal object StartActivityIsTimerRunningState : () -> MutableState<Boolean?> {
    /**
     * Nullable so the untouched case stays distinct from an explicit false.
     */
    override fun invoke(): MutableState<Boolean?> = mutableStateOf(null)
}
