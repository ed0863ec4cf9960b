/*
 * Callable that passes the held modal state and false to setShouldShowNextEndModal, then sets
 * isStoppedAnimating to false.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

internal class HideNextEndModal(
    private val isStoppedAnimating: MutableState<Boolean>,
    private val shouldShowNextEndModalDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setShouldShowNextEndModal(shouldShowNextEndModalDelegate, false)
        isStoppedAnimating.value = false
    }
}
