/*
 * Each invocation returns a new Compose Boolean state set to false, never a shared instance.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object StartActivityIsStartState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
