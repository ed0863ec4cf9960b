/*
 * Receives a callback and saves it into the shared onPlayVideo state for later invocation.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

internal class StartLibraryWorkoutPlayVideoSetter2 (
    private val onPlayVideo: MutableState<() -> Unit>
) : (() -> Unit) -> Unit {

    override fun invoke(it: () -> Unit) {
        // The newest callback replaces the previous one, so only the last is kept.
        onPlayVideo.value = it

    }

}
