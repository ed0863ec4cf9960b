/*
 * Wraps a no-argument callback and forwards each invocation to it.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.letUsKnowBetter.screenComponent

internal class WeightHeightTextInputFirstValueSelected(
    private val onFirstValueSelected: () -> Unit
) : () -> Unit {
    override fun invoke() = onFirstValueSelected()
}
