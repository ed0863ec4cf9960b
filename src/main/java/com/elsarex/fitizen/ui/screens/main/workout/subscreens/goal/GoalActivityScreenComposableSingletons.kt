/*
 * Holds the back-arrow icon for the goal activity screen's header, drawn from a drawable and
 * tinted with a colour resource.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.goal

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

import com.elsarex.fitizen.R

/**
 * The back icon of the goal activity screen's header.
 */
@Composable
internal fun GoalActivityIcon() {
    // No size is set, so Icon's default sizing applies.
    Icon(
        painter = painterResource(id = R.drawable.icon_back_calender_svg),
        contentDescription = "back",
        tint = colorResource(id = R.color.black_text_400)
    )
}
