/*
 * Builds a callback with the same effect as DismissNextEndModal: it hides the next/end modal and
 * clears stopped-animating.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

internal fun DismissNextEndModalStopAnimation(
    shouldShowNextEndModal: MutableState<Boolean>,
    isStoppedAnimating: MutableState<Boolean>,
): () -> Unit = {
    shouldShowNextEndModal.value = false
    isStoppedAnimating.value = false
}
