/*
 * Factory that returns a fresh MutableIntState set to 0 on each call, so no two callers share one
 * state.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customFit

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal object SelectedTabIndexInitializer : () -> MutableIntState {
    override fun invoke() = mutableIntStateOf(0)
}
