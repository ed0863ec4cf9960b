/*
 * Click handler that only raises the shared isShowFilterScreen flag to true and never clears it.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.runtime.MutableState

class OpenFilterScreenAction(private val isShowFilterScreen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isShowFilterScreen.value = true
    }

}
