/*
 * Writes each received callback into a shared Compose state holder.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableState

private class PlayVideoSetter4(
    private val onPlayVideo: MutableState<() -> Unit>,
) : Function1<() -> Unit, Unit> {
    override fun invoke(it: () -> Unit) {
        // A later call replaces whatever callback was stored before.
        onPlayVideo.value = it
    }
}
