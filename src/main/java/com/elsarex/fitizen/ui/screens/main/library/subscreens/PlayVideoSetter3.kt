/*
 * Each call puts the given lambda into the shared Compose state, replacing its earlier value.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

class PlayVideoSetter3(private val onPlayVideo: MutableState<() -> Unit>) : (() -> Unit) -> Unit {
  override fun invoke(it: () -> Unit) {
    onPlayVideo.value = it
  }
}
