/*
 * Applies popUpTo with destination id 0 to whatever navigation options builder it receives.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.navigation.NavOptionsBuilder

private object PopToStartOnNavigateAlt : (NavOptionsBuilder) -> Unit {
    override fun invoke(value: NavOptionsBuilder) {
        value.popUpTo(0)
    }
}
