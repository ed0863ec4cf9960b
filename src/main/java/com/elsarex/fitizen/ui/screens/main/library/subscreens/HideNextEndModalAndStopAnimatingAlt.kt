/*
 * On each invoke, clears shouldShowNextEndModal first and then sets isStoppedAnimating to false,
 * writing both captured shared states.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

internal class HideNextEndModalAndStopAnimatingAlt(
    private val isStoppedAnimating: MutableState<Boolean>,
    private val shouldShowNextEndModal: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        shouldShowNextEndModal.value = false
        isStoppedAnimating.value = false
    }
}
