/*
 * Turns delete mode on by setting the passed-in showDeleteState to true; ResetDeleteStateLambda
 * sets it back to false.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customFit

import androidx.compose.runtime.MutableState

internal class ShowDeleteLambda(
    private val showDeleteState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showDeleteState.value = true
    }
}
