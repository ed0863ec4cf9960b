/*
 * Freezes the animation and opens the pause modal by setting both shared flags to true; repeated
 * calls change nothing.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

internal class StopAnimationShowPauseModalAction(
    private val isStoppedAnimating: MutableState<Boolean>,
    private val shouldShowPauseModal: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        isStoppedAnimating.value = true
        shouldShowPauseModal.value = true
    }
}
