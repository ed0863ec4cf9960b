/*
 * Holds a no-argument callback and calls it whenever it is invoked.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.letUsKnowBetter.screenComponent

internal class WeightHeightTextInputSecondValueSelected(
    private val onSecondValueSelected: () -> Unit
) : () -> Unit {
    override fun invoke() = onSecondValueSelected()
}
