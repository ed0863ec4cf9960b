/*
 * Builds a callback that hides the next/end modal and sets the shared stopped-animating flag back
 * to false.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

internal fun DismissNextEndModal(
    shouldShowNextEndModal: MutableState<Boolean>,
    isStoppedAnimating: MutableState<Boolean>,
): () -> Unit = {
    shouldShowNextEndModal.value = false
    isStoppedAnimating.value = false
}
