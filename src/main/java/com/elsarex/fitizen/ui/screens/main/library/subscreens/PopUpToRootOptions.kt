/*
 * Navigation option block that pops the back stack up to destination id 0, leaving inclusive at
 * its default.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.navigation.NavOptionsBuilder

internal object PopUpToRootOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(identifier: NavOptionsBuilder) {
        identifier.popUpTo(0)
    }
}
