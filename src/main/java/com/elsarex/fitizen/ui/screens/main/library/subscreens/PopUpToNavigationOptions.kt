/*
 * Builds navigation options that pop the back stack up to the destination with id 0.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.navigation.NavOptionsBuilder

internal fun PopUpToNavigationOptions(): (NavOptionsBuilder) -> Unit = {
    it.popUpTo(0)
}
