/*
 * Holds one composable lambda that draws the back-arrow drawable tinted light gray with the
 * content description "back"; since it is a val in an object, every caller reuses the same lambda
 * instance.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.filterExercise

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.elsarex.fitizen.R

object ComposableSingletonsFilterExerciseScreen {

  // Back arrow icon
  internal val lambda_1: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.icon_back_calender_svg),
      contentDescription = "back",
      tint = colorResource(R.color.light_gray_color)
    )
  }
}
