/*
 * Singleton navigation-options block that calls popUpTo with destination id 0.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.editMyWorkout

import androidx.navigation.NavOptionsBuilder

internal object PopUpToStartOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(0)
    }
}
