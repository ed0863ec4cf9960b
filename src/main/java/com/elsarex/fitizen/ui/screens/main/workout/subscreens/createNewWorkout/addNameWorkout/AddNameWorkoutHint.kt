/*
 * Renders one light-grey Text from the enter_the_name_of_workout string, with no modifier, so its
 * size and placement come entirely from the caller.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.addNameWorkout

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.fontScale

@Composable
fun AddNameWorkoutHint() {
    // Size 14, line height 20 and letter spacing 0.5 are each divided by fontScale; at fontScale 2
    // that gives 7.sp, 10.sp and 0.25.sp.
    Text(
        text = stringResource(id = R.string.enter_the_name_of_workout),
        fontSize = (14 / fontScale).sp,
        style = TextStyle(
            fontFamily = FontFamily(Font(R.font.inter_medium)),
            fontWeight = FontWeight(400),
            lineHeight = (20 / fontScale).sp,
            letterSpacing = (0.5 / fontScale).sp,
            color = colorResource(id = R.color.light_gray_color)
        )
    )
}
