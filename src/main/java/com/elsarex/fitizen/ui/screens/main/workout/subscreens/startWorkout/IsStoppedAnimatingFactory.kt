/*
 * Each call creates a new Boolean Compose state that starts true, so the stopped-animating flag
 * begins set.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object IsStoppedAnimatingFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(true)
    }
}
