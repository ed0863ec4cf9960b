/*
 * Navigation options lambda that pops the back stack up to destination id 0 before navigating.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram

import androidx.navigation.NavOptionsBuilder

object ClearBackStackOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.popUpTo(0)
    }
}
