/*
 * Holds one shared composable lambda, created once inside the object, that draws the statistic
 * calendar's back arrow from a drawable resource.
 */
package com.elsarex.fitizen.ui.screens.main.progress.subscreens.statistic

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.elsarex.fitizen.R

internal object ComposableSingletonsStatisticScreenKt {
  // Back arrow icon of the statistic screen calendar
  internal val lambda_1: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.icon_back_calender_svg), contentDescription = "back", tint = colorResource(id = R.color.calendar_background_color))
  }
}
