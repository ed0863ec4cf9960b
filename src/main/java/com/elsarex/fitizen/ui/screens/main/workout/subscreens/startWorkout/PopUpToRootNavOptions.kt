/*
 * Navigation-options builder that pops the back stack up to destination id 0 when navigating.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.navigation.NavOptionsBuilder

private object PopUpToRootNavOptions: (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo(0)
    }
}
