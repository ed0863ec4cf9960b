/*
 * Stop button handler. It sets isStoppedAnimating and the pause modal flag to true, and it clears
 * neither.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

class StopAnimationAndShowPauseModal(
    private val isStoppedAnimating: MutableState<Boolean>,
    private val shouldShowPauseModalDelegate: MutableState<Boolean>
): () -> Unit {

    override fun invoke() {
        isStoppedAnimating.value = true
        shouldShowPauseModalDelegate.value = true
    }
}
