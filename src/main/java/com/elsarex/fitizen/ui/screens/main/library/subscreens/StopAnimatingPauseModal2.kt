/*
 * Invoking it sets both held Compose Boolean states to true; nothing in this class resets them to
 * false.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

class StopAnimatingPauseModal2(private val isStoppedAnimating: MutableState<Boolean>, private val shouldShowPauseModal: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    isStoppedAnimating.value = true
    shouldShowPauseModal.value = true
  }
}
