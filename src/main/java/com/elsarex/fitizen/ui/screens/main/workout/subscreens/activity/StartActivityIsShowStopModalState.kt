/*
 * Each call creates a separate Compose Boolean state starting at false, so no two callers share
 * one instance.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object StartActivityIsShowStopModalState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
