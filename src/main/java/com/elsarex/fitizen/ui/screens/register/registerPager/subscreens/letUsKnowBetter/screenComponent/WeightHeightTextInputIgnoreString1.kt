/*
 * Accepts a string and discards it, so invoking it does nothing.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.letUsKnowBetter.screenComponent

internal object WeightHeightTextInputIgnoreString1 : (String) -> Unit {
    @Suppress("EmptyMethod")
    override fun invoke(it: String) {
    }
}
