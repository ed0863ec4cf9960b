/*
 * Navigation options callback that calls popUpTo with destination id 0 on the supplied builder.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise

import androidx.navigation.NavOptionsBuilder

private object PopUpToNavigate : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        return builder.popUpTo(0)
    }
}
