/*
 * Assigns every lambda it is invoked with to the shared Compose state, discarding the prior
 * lambda.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

class PlayVideoSetter4(private val onPlayVideo: MutableState<() -> Unit>) : (() -> Unit) -> Unit {
  override fun invoke(it: () -> Unit) {
    onPlayVideo.value = it
  }
}
