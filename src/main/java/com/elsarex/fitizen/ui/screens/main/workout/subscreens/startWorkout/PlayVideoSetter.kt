/*
 * Stores each callback it receives into a shared Compose state holder.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState

private class PlayVideoSetter(
    private val onPlayVideo: MutableState<() -> Unit>,
) : Function1<() -> Unit, Unit> {
    override fun invoke(it: () -> Unit) {
        // Every call overwrites the previously stored callback.
        onPlayVideo.value = it
    }
}
