/*
 * Each call sets both shared Compose Boolean states to true; this class never sets either back to
 * false.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

class StopAnimatingPauseModal1(private val isStoppedAnimating: MutableState<Boolean>, private val shouldShowPauseModal: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    isStoppedAnimating.value = true
    shouldShowPauseModal.value = true
  }
}
