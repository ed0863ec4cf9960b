/*
 * Reusable options lambda for navigate calls that applies popUpTo with id 0 to the given builder.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity

import androidx.navigation.NavOptionsBuilder

object RunningWorkoutPopUpTo: (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo(0)
    }
}
