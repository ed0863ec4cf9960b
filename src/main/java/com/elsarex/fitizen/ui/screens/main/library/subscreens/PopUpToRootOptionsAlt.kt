/*
 * Navigation option block passing destination id 0 to popUpTo, with inclusive left at its default.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.navigation.NavOptionsBuilder

internal object PopUpToRootOptionsAlt : (NavOptionsBuilder) -> Unit {
    override fun invoke(identifier: NavOptionsBuilder) {
        identifier.popUpTo(0)
    }
}
