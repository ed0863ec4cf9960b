/*
 * Function object that writes each Boolean it receives straight into the shared change-level
 * state.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

class ChangeLevelToggle (
    private val isChangeLevel : MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        isChangeLevel.value = it
    }
}
