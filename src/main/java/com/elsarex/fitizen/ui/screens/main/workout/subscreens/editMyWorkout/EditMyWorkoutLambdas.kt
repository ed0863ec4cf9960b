/*
 * Compose UI fragments for the edit-my-workout screen, kept as lambda values so other composables
 * can pass them into their slots. The RowScope and LazyItemScope receivers decide which slots
 * accept them: a button row, or items of a lazy list. They share no state. Each call reads its
 * colors, strings, drawables and fonts from resources during composition.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.editMyWorkout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.fontScale

// Text sizes are divided by the font scale so they ignore the system font scaling.
val renameButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
    painter = painterResource(id = R.drawable.icon_edit_fill),
    contentDescription = "",
    tint = colorResource(id = R.color.app_main_color)
)
    Text(
    text = stringResource(id = R.string.rename),
    modifier =
    Modifier
    .padding(start = 6.dp),
    color = colorResource(id = R.color.black),
    fontSize = (14 / fontScale).sp,
    style =
    TextStyle(
    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
    fontWeight = FontWeight(400),
    lineHeight = (20 / fontScale).sp,
    letterSpacing = (0.5 / fontScale).sp,
)
)
}
/**
 * The thickness is set in dp and is not divided by fontScale, so the divider keeps the same size
 * whatever the system font scale.
 */
val itemDividerContent: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(thickness = 1.dp,color=colorResource(R.color.calendar_loading_bar_color))
}
/**
 * With a fontScale of 1.5, the 18 becomes 12 sp and the line height becomes about 18.7 sp, which
 * the system scales back to about 18 sp and 28 sp on screen.
 */
val exerciseListTitleContent: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.exercise_list),
        color = colorResource(id = R.color.black),
        fontSize = (18 / fontScale).sp,
        style =
            TextStyle(
                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                fontWeight = FontWeight(400),
                lineHeight = (28 / fontScale).sp,
                letterSpacing = (0.5 / fontScale).sp,
            ),
    )
}
/**
 * Having no receiver scope lets this lambda fit any plain () -> Unit slot, such as an
 * icon-button's content.
 */
val backIconContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.icon_back_calender_svg),
        contentDescription = "back",
        tint = (colorResource(id = R.color.black_text_400)),
    )
}
