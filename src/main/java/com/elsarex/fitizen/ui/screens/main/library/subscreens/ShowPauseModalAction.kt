/*
 * Function object for a pause control: it stops the animation and requests the pause modal by
 * setting two Compose state flags to true.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

@Suppress("ClassName")
internal class ShowPauseModalAction(
    private val isStoppedAnimating: MutableState<Boolean>,
    private val shouldShowPauseModalDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isStoppedAnimating.value = true
        shouldShowPauseModalDelegate.value = true
    }
}
