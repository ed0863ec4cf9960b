/*
 * Navigation options that pop the back stack up to destination id 0 before navigating.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.navigation.NavOptionsBuilder

internal object PopUpToStartOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.popUpTo(0)
    }
}
