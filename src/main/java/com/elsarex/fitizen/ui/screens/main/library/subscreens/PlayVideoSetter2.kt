/*
 * Writes each lambda passed in into the shared Compose state, overwriting the previously stored
 * one.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

class PlayVideoSetter2(private val onPlayVideo: MutableState<() -> Unit>) : (() -> Unit) -> Unit {
  override fun invoke(it: () -> Unit) {
    onPlayVideo.value = it
  }
}
