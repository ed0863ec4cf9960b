/*
 * Holds two icon lambdas as vals in an object, so each instance is shared by all callers. One
 * draws the same back-arrow drawable as the exercise filter, but with the black text color as its
 * tint. The other draws a delete icon in the app's main color.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customFit

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.elsarex.fitizen.R

object ComposableSingletonsCustomFitCreatorScreen {

  // Back arrow icon
  internal val lambda_1: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.icon_back_calender_svg),
      contentDescription = "back",
      tint = colorResource(R.color.black_text_400)
    )
  }

  // Delete icon
  internal val lambda_2: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_delete),
      contentDescription = "delete",
      tint = colorResource(R.color.app_main_color)
    )
  }
}
