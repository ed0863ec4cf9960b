/*
 * Provides one shared close-icon lambda for the create-workout modal. It is identical to the
 * choose-workout modal's first icon: decorative, with no accessibility label, and tinted with the
 * bell notification colour.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import com.elsarex.fitizen.R

/** Shared composable lambdas used by the create-workout modal. */
object ComposableSingletonsCreateNewWorkoutModalKt {

    /**
     * Because contentDescription is null, screen readers skip this icon.
     */
    internal val lambda_1: @androidx.compose.runtime.Composable() () -> Unit = {
        androidx.compose.material3.Icon(
            painter = androidx.compose.ui.res.painterResource(
                id = R.drawable.icon_close,
            ),
            contentDescription = null,
            tint = androidx.compose.ui.res.colorResource(
                id = R.color.bell_notification_color,
            ),
        )
    }
}
