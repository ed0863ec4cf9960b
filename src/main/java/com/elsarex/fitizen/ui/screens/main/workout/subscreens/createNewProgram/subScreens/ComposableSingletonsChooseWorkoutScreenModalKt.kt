/*
 * Holds ready-made composable lambdas for the choose-workout modal: three close icons, one filter
 * icon, and three text blocks meant to be passed as items to a lazy list. Each lambda is a val on
 * an object, so every caller gets the same instance. The lambdas keep no state of their own. They
 * read their drawables, colours, strings and fonts through Compose resource calls each time they
 * compose, and the text blocks also read the shared fontScale value at that point.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.fontScale

/** Shared composable lambdas used by the choose-workout modal. */
object ComposableSingletonsChooseWorkoutScreenModalKt {

    /**
     * A null contentDescription marks this close icon as decorative, so accessibility services
     * skip it. Its tint comes from the bell notification colour rather than the darker text colour
     * used by the next two icons.
     */
    internal val lambda_1: @androidx.compose.runtime.Composable() () -> Unit = {
        androidx.compose.material3.Icon(
            painter = androidx.compose.ui.res.painterResource(
                id = R.drawable.icon_close,
            ),
            contentDescription = null,
            tint = androidx.compose.ui.res.colorResource(
                id = R.color.bell_notification_color,
            ),
        )
    }

    /**
     * Unlike the first close icon, this one is announced as "close" to accessibility services and
     * is tinted with black_text_400.
     */
    internal val lambda_2: @androidx.compose.runtime.Composable() () -> Unit = {
        androidx.compose.material3.Icon(
            painter = androidx.compose.ui.res.painterResource(
                id = R.drawable.icon_close,
            ),
            contentDescription = "close",
            tint = androidx.compose.ui.res.colorResource(
                id = R.color.black_text_400,
            ),
        )
    }

    /**
     * Same icon, label and tint as lambda_2 but kept as a separate instance, so the two can be
     * passed to different slots independently.
     */
    internal val lambda_3: @androidx.compose.runtime.Composable() () -> Unit = {
        androidx.compose.material3.Icon(
            painter = androidx.compose.ui.res.painterResource(
                id = R.drawable.icon_close,
            ),
            contentDescription = "close",
            tint = androidx.compose.ui.res.colorResource(
                id = R.color.black_text_400,
            ),
        )
    }

    /**
     * The filter icon is tinted with the app's main colour and labelled "filter" for
     * accessibility.
     */
    internal val lambda_4: @androidx.compose.runtime.Composable() () -> Unit = {
        androidx.compose.material3.Icon(
            painter = androidx.compose.ui.res.painterResource(
                id = R.drawable.ic_filter,
            ),
            contentDescription = "filter",
            tint = androidx.compose.ui.res.colorResource(
                id = R.color.app_main_color,
            ),
        )
    }

    /**
     * The LazyItemScope receiver lets this be handed straight to a lazy list item, though the body
     * uses nothing from that scope. Every size is divided by fontScale before conversion to sp, so
     * with a fontScale of 2 the 14 font size becomes half as large, and a fontScale of 1 leaves it
     * unchanged.
     */
    internal val lambda_5: @androidx.compose.runtime.Composable() androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = {
        androidx.compose.material3.Text(
            text = androidx.compose.ui.res.stringResource(
                id = R.string.choose_workouts_subtitle,
            ),
            fontSize = 14.div(other = fontScale)
                .sp,
            style = androidx.compose.ui.text.TextStyle(
                color = androidx.compose.ui.res.colorResource(
                    id = R.color.grey_text_button_color,
                ),
                fontWeight = androidx.compose.ui.text.font.FontWeight.W400,
                fontFamily = androidx.compose.ui.text.font.FontFamily(
                    androidx.compose.ui.text.font.Font(
                        resId = R.font.inter_regular,
                    ),
                ),
                letterSpacing = 0.5.div(other = fontScale)
                    .sp,
                lineHeight = 20.div(other = fontScale)
                    .sp,
            ),
        )
    }

    /**
     * Emits a Spacer of height 12.dp and then the library heading. How the spacer offsets the
     * heading depends on the layout the caller places this item in.
     */
    internal val lambda_6: @androidx.compose.runtime.Composable() androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = {
        androidx.compose.foundation.layout.Spacer(
            modifier = androidx.compose.ui.Modifier
                .height(height = 12.dp),
        )
        androidx.compose.material3.Text(
            text = androidx.compose.ui.res.stringResource(id = R.string.library),
            fontSize = 18.div(other = fontScale)
                .sp,
            style = androidx.compose.ui.text.TextStyle(
                color = androidx.compose.ui.res.colorResource(
                    id = R.color.black,
                ),
                fontWeight = androidx.compose.ui.text.font.FontWeight.W500,
                fontFamily = androidx.compose.ui.text.font.FontFamily(
                    androidx.compose.ui.text.font.Font(
                        resId = R.font.inter_medium,
                    ),
                ),
                letterSpacing = 0.5.div(other = fontScale)
                    .sp,
                lineHeight = 28.div(other = fontScale)
                    .sp,
            ),
        )
    }

    /**
     * Built like lambda_6 but shows the custom-workouts heading. Its 18 font size and 28 line
     * height are likewise divided by fontScale.
     */
    internal val lambda_7: @androidx.compose.runtime.Composable() androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = {
        androidx.compose.foundation.layout.Spacer(
            modifier = androidx.compose.ui.Modifier
                .height(height = 12.dp),
        )
        androidx.compose.material3.Text(
            text = androidx.compose.ui.res.stringResource(
                id = R.string.my_custom_workouts,
            ),
            fontSize = 18.div(other = fontScale)
                .sp,
            style = androidx.compose.ui.text.TextStyle(
                color = androidx.compose.ui.res.colorResource(
                    id = R.color.black,
                ),
                fontWeight = androidx.compose.ui.text.font.FontWeight.W500,
                fontFamily = androidx.compose.ui.text.font.FontFamily(
                    androidx.compose.ui.text.font.Font(
                        resId = R.font.inter_medium,
                    ),
                ),
                letterSpacing = 0.5.div(other = fontScale)
                    .sp,
                lineHeight = 28.div(other = fontScale)
                    .sp,
            ),
        )
    }
}
