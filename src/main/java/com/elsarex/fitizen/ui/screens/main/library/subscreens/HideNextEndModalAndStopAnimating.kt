/*
 * Hides the next/end modal by clearing shouldShowNextEndModal, then sets isStoppedAnimating to
 * false; both states are shared with whoever built this callback.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

internal class HideNextEndModalAndStopAnimating(
    private val isStoppedAnimating: MutableState<Boolean>,
    private val shouldShowNextEndModal: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        shouldShowNextEndModal.value = false
        isStoppedAnimating.value = false
    }
}
