/*
 * Holds one shared composable lambda, created once in this object, that draws a back icon tinted
 * with a text color.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.elsarex.fitizen.R

object ComposableSingletonsCreateNewWorkoutScreenKt {
    /**
     * Resources are looked up on each call, because painterResource and colorResource must run
     * inside composition.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.icon_back_calender_svg),
            contentDescription = "back",
            tint = colorResource(R.color.black_text_400),
        )
    }
}
