/*
 * Renders the gray, single-line hint for an exercise text field. It stretches to full width and
 * ends in an ellipsis when the text is too long.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.fontScale

internal class ExerciseTextInputPlaceholder(private val placeHolder: String) {
    @Composable
    operator fun invoke() {
        // Every size is divided by fontScale; with a fontScale of 2, the 14 sp font becomes 7 sp,
        // the line height 10 sp and the letter spacing 0.25 sp. The style has no font size of its
        // own, so the fontSize argument sets it.
        Text(
            text = placeHolder,
            style = TextStyle(
                color = colorResource(id = R.color.light_gray_color),
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                lineHeight = (20 / fontScale).sp,
                letterSpacing = (0.5 / fontScale).sp,
            ),
            modifier = Modifier.fillMaxWidth(),
            fontSize = (14 / fontScale).sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
