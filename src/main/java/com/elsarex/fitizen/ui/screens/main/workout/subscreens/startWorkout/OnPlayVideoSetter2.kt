/*
 * Callable that writes the given callback into a shared MutableState holder.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState

private class OnPlayVideoSetter2(private val onPlayVideo: MutableState<() -> Unit>) : (() -> Unit) -> Unit {
    override fun invoke(it: () -> Unit) {
        // The newest callback overwrites any earlier one.
        onPlayVideo.value = it
    }
}
