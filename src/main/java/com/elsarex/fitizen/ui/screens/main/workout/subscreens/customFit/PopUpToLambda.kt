/*
 * Supplies a navOptions block that pops the back stack up to destination id 0.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customFit

import androidx.navigation.NavOptionsBuilder

internal object PopUpToLambda : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo(0)
    }
}
