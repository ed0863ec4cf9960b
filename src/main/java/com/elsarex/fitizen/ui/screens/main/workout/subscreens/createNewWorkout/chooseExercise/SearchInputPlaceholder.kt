/*
 * Renders the gray hint text shown in the search field.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.fontScale

internal class SearchInputPlaceholder(private val placeHolder: String) {
    @Composable
    operator fun invoke() {
        // Unlike the exercise placeholder, this sets no line limit, ellipsis or width, so a long
        // hint wraps onto more lines. Sizes are divided by fontScale, so a fontScale of 1 leaves
        // 14 sp, 20 sp and 0.5 sp unchanged.
        Text(
            text = placeHolder,
            fontSize = (14 / fontScale).sp,
            style = TextStyle(
                color = colorResource(id = R.color.light_gray_color),
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                lineHeight = (20 / fontScale).sp,
                letterSpacing = (0.5 / fontScale).sp,
            ),
        )
    }
}
