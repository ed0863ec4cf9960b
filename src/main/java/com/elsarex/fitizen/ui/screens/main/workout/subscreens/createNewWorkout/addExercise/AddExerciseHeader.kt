/*
 * Renders the header above the add-exercise list: a title and a grey subtitle, both taken from
 * string resources. Because it extends LazyItemScope, it can only be called inside a lazy list
 * item. Each size is divided by fontScale before it becomes sp.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.addExercise

import androidx.compose.foundation.lazy.LazyItemScope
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
fun LazyItemScope.AddExerciseHeader() {
    // The title's font size, line height and letter spacing are each divided by fontScale, so at
    // fontScale 2 it renders at 9.sp with a 14.sp line height. Weight 500 is requested on the
    // semi-bold font file.
    Text(
        text = stringResource(id = R.string.fill_your_workout_plan),
        fontSize = (18 / fontScale).sp,
        style = TextStyle(
            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
            fontWeight = FontWeight(500),
            lineHeight = (28 / fontScale).sp,
            letterSpacing = (0.5 / fontScale).sp,
            color = colorResource(id = R.color.black)
        )
    )
    // The two Texts are emitted with no Column or Row around them, so how they stack depends on
    // the layout of the caller's item.
    Text(
        text = stringResource(id = R.string.select_exercise_subtitle),
        fontSize = (14 / fontScale).sp,
        style = TextStyle(
            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
            fontWeight = FontWeight(400),
            lineHeight = (20 / fontScale).sp,
            letterSpacing = (0.5 / fontScale).sp,
            color = colorResource(id = R.color.grey_text_button_color)
        )
    )
}
