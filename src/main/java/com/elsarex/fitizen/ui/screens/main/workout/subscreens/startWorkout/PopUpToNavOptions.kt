/*
 * Configures a navigation options builder by passing 0 as the destination id to popUpTo.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.navigation.NavOptionsBuilder

private object PopUpToNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(0)
    }
}
