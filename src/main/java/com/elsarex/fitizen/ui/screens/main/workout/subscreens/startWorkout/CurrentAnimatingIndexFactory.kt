/*
 * Each call creates a new observable Int state starting at 0, giving a fresh animating index.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

private object CurrentAnimatingIndexFactory : () -> MutableIntState {
    override fun invoke(): MutableIntState {
        return mutableIntStateOf(0)
    }
}
