/*
 * Flips the shared paused state of the animation, so one control both pauses and resumes it.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

internal class ToggleStoppedAnimationAction(private val isStoppedAnimating: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isStoppedAnimating.value = !isStoppedAnimating.value
    }
}
