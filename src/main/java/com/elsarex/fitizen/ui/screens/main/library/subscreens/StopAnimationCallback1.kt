/*
 * A no-argument callback that marks the animation as stopped and asks for the pause modal.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

internal class StopAnimationCallback1 (
    private val isStoppedAnimating: MutableState<Boolean>,
    private val shouldShowPauseModal: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        isStoppedAnimating.value = true
        // Both writes happen in one call, so the two states are set together.
        shouldShowPauseModal.value = true
    }

}
