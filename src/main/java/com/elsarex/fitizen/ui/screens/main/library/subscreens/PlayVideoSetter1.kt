/*
 * Stores each lambda it receives in the shared Compose state, replacing the lambda held before.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

class PlayVideoSetter1(private val onPlayVideo: MutableState<() -> Unit>)  : (() -> Unit) -> Unit {
  override fun invoke(it: () -> Unit) {
    onPlayVideo.value = it
  }
}
