package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.navigation.NavOptionsBuilder

/**
 * Pops the back stack up to destination id 0.
 */
private object ChooseWorkoutNavOptions : (NavOptionsBuilder) -> Unit {
    /**
     * popUpTo is not inclusive by default, so destination 0 itself stays on the stack.
     */
    override fun invoke(opts: NavOptionsBuilder) {
        opts.popUpTo(0)
    }
}
