/*
 * A function object that returns a new, collapsed (false) Compose MutableState each time it is
 * invoked.
 */
package com.elsarex.fitizen.ui.screens.main.progress.screenComponent

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object HistoryExerciseExpandState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
