/*
 * Same steps as HideNextEndModal: passes false with the held state to setShouldShowNextEndModal,
 * then sets isStoppedAnimating to false.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

internal class HideNextEndModalOnDismiss(
    private val isStoppedAnimating: MutableState<Boolean>,
    private val shouldShowNextEndModalDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setShouldShowNextEndModal(shouldShowNextEndModalDelegate, false)
        isStoppedAnimating.value = false
    }
}
