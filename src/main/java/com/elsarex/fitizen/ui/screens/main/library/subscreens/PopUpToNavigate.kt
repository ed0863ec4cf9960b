/*
 * Navigation option block that calls popUpTo with destination id 0 on the given builder.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.navigation.NavOptionsBuilder

internal object PopUpToNavigate : (NavOptionsBuilder) -> Unit {
    override fun invoke(optionsBuilder: NavOptionsBuilder) {
        optionsBuilder.popUpTo(id = 0)
    }
}
