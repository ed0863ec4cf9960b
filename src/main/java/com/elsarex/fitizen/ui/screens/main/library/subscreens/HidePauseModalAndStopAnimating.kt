/*
 * Hides the pause modal by clearing shouldShowPauseModal, then sets isStoppedAnimating to false;
 * both states are shared with the caller.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

internal class HidePauseModalAndStopAnimating(
    private val isStoppedAnimating: MutableState<Boolean>,
    private val shouldShowPauseModal: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        shouldShowPauseModal.value = false
        isStoppedAnimating.value = false
    }
}
