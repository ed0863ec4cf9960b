/*
 * Function object that inverts the animation-stopped flag, so repeated calls alternate between
 * stopped and running.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

@Suppress("ClassName")
internal class ToggleStoppedAnimatingAction(
    private val isStoppedAnimating: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isStoppedAnimating.value = !isStoppedAnimating.value
    }
}
