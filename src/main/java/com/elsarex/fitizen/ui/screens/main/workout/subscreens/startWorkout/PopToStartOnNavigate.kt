/*
 * Navigation option lambda that calls popUpTo with destination id 0 on the given builder.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.navigation.NavOptionsBuilder

private object PopToStartOnNavigate : (NavOptionsBuilder) -> Unit {
    override fun invoke(value: NavOptionsBuilder) {
        value.popUpTo(0)
    }
}
