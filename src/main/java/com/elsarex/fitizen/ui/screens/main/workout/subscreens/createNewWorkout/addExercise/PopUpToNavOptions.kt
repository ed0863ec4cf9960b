/*
 * Navigation options that pop the back stack up to destination id 0 before navigating.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.addExercise

import androidx.navigation.NavOptionsBuilder

private object PopUpToNavOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo(0)
    }
}
