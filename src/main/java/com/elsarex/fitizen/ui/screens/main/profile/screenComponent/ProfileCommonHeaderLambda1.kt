/*
 * Holds a composable lambda that draws the back icon tinted with black_text_400 and labelled
 * "back". It fits anywhere a @Composable () -> Unit slot is expected.
 */
package com.elsarex.fitizen.ui.screens.main.profile.screenComponent

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.elsarex.fitizen.R

internal val ProfileCommonHeaderLambda1: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.icon_back_calender_svg),
        contentDescription = "back",
        tint = colorResource(R.color.black_text_400)
    )
}
