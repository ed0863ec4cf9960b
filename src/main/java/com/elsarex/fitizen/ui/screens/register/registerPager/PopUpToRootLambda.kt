/*
 * A navigation option block that calls popUpTo with destination id 0 on the given builder.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager

import androidx.navigation.NavOptionsBuilder

internal object PopUpToRootLambda : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
       navigate.popUpTo(0)
    }

}
