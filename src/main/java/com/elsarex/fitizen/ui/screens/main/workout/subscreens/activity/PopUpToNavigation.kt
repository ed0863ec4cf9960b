/*
 * Navigation options lambda that pops the back stack up to destination id 0.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity

import androidx.navigation.NavOptionsBuilder

private object PopUpToNavigation : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(0)
    }
}
