package com.elsarex.fitizen.ui.screens.main.workout.subscreens.goal

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

import com.elsarex.fitizen.R

/**
 * Holds the back icon as a single lambda instance, so every use shares it instead of building a
 * new one.
 */
internal object `ComposableSingletons$GoalActivityScreenKt` {
    // Back icon shown in the goal activity screen
    internal val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.icon_back_calender_svg),
            contentDescription = "back",
            tint = colorResource(id = R.color.black_text_400)
        )
    }
}
