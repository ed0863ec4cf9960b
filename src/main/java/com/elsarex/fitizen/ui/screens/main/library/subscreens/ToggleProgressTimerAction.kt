/*
 * Flips the shared flag that decides whether the progress timer is shown, on every call.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

internal class ToggleProgressTimerAction(private val showProgressTimer: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showProgressTimer.value = !showProgressTimer.value
    }
}
