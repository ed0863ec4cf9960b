/*
 * Navigation options that pop the back stack up to destination id 0 before the new destination is
 * added.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.navigation.NavOptionsBuilder

private object IndoorExercisePopUpToNavigate : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.popUpTo(0)
    }
}
