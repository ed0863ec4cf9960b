/*
 * Play/pause handler that flips isStoppedAnimating on each call; two calls restore the original
 * value.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

class ToggleStoppedAnimation(
    private val isStoppedAnimating: MutableState<Boolean>
): () -> Unit {

    override fun invoke() {
        isStoppedAnimating.value = !isStoppedAnimating.value
    }
}
