/*
 * Navigation options builder that calls popUpTo with destination id 0 for the navigate call it is
 * given.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms

import androidx.navigation.NavOptionsBuilder

internal object PopUpToNavigateOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.popUpTo(0)
    }
}
