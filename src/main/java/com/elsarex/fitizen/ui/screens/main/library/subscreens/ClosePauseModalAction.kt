/*
 * Builds a callback that closes the pause modal and resets the shared stopped-animating flag to
 * false in one step.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

internal fun ClosePauseModalAction(
    shouldShowPauseModal: MutableState<Boolean>,
    isStoppedAnimating: MutableState<Boolean>,
): () -> Unit = {
    shouldShowPauseModal.value = false
    isStoppedAnimating.value = false
}
