/*
 * Sets the passed-in isNeedUpgrade state to true whenever invoked; nothing here ever resets it.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customFit

import androidx.compose.runtime.MutableState

internal class SetUpgradeNeededLambda(
    private val isNeedUpgrade: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        isNeedUpgrade.value = true
    }
}
