/*
 * Same option block as PopUpToNavigate: calls popUpTo with id 0 on the builder.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.navigation.NavOptionsBuilder

internal object PopUpToNavigateAlt : (NavOptionsBuilder) -> Unit {
    override fun invoke(optionsBuilder: NavOptionsBuilder) {
        optionsBuilder.popUpTo(id = 0)
    }
}
