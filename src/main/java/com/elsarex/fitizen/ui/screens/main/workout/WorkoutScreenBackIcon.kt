/*
 * Draws the back icon for the workout screen from a drawable resource, tinted with a colour
 * resource.
 */
package com.elsarex.fitizen.ui.screens.main.workout

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.elsarex.fitizen.R

@Composable
internal fun WorkoutScreenBackIcon() {
    // The fixed description "back" is what screen readers announce for this icon.
    Icon(
        painter = painterResource(id = R.drawable.icon_back_calender_svg),
        contentDescription = "back",
        tint = colorResource(id = R.color.black_text_400),
    )
}
