/*
 * Used as a NavOptionsBuilder block, it asks navigation to pop the back stack up to destination ID
 * 0.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout

import androidx.navigation.NavOptionsBuilder

private object PopUpToNavigateAction : (NavOptionsBuilder) -> Unit {

    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo(0)
    }
}
