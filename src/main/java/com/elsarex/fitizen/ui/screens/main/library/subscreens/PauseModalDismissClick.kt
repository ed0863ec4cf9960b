/*
 * Click callback that hides the pause modal and clears isStoppedAnimating, which switches the
 * play/pause image in the workout controls back to ic_pause.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

internal class PauseModalDismissClick(
    private val isStoppedAnimating: MutableState<Boolean>,
    private val shouldShowPauseModal: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        shouldShowPauseModal.value = false
        isStoppedAnimating.value = false
    }
}
