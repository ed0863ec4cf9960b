/*
 * Each call creates a new Boolean Compose state that starts false, so the round countdown begins
 * hidden.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object IsShowRoundCountDownFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
