/*
 * Shows a workout result as a ring-style progress indicator beside a title and a subtitle.
 * WorkoutResultProgress reads a percentage and asks getResultColor for a colour. That colour is
 * shared by the progress arc and the percent label inside the ring. The text column to the right
 * shows a string resource as the title and a plain string as the subtitle.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.workoutResult.screenComponents

import androidx.annotation.StringRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.getFontScale

/**
 * progressValue is read as a percentage of a full circle, where 100 closes the ring.
 * backgroundColor paints only the unfilled track behind the arc.
 */
@Composable
fun WorkoutResultProgress(
    backgroundColor: Color,
    progressValue: Int,
    @StringRes titleRes: Int,
    subTitle: String
) {
    // The colour is resolved once here, so the arc and the percent label always match.
    val resultColor: Color = getResultColor(progressValue)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.wrapContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The Box is 77dp tall, the same as the Canvas, so the percent label is centred inside
            // the ring.
            Box(
                modifier = Modifier
                    .height(77.dp),
                contentAlignment = Alignment.Center
            ) {

                // Full background ring, then the progress arc starting from the top
                Canvas(
                    modifier = Modifier
                        .size(77.dp),
                ) {
                    // This track is drawn first so the progress arc paints over it. An angle of
                    // 270 is the top of the circle, because Compose measures angles clockwise from
                    // the 3 o'clock position. The stroke width is in pixels, not dp, and is
                    // centred on the oval edge, so half of it lies outside the 77dp canvas.
                    drawArc(
                        color = backgroundColor,
                        startAngle = 270f,
                        sweepAngle = 360f,
                        useCenter = false,
                        style = Stroke(
                            width = 20f,
                            cap = StrokeCap.Round
                        ),
                    )
                    // The sweep is computed in Float, so a value of 45 gives 360 * 45 / 100 = 162
                    // degrees. Values above 100 sweep past a full turn, and negative values sweep
                    // counter-clockwise.
                    drawArc(
                        color = resultColor,
                        startAngle = 270f,
                        sweepAngle = 360f * progressValue / 100,
                        useCenter = false,
                        style = Stroke(
                            width = 20f,
                            cap = StrokeCap.Round
                        ),
                    )
                }

                // Each font size and line height here is divided by getFontScale(), so the size
                // passed in does not grow with that returned scale.
                Text(
                    text = "$progressValue%",
                    color = resultColor,
                    style = TextStyle(
                        fontSize = (14f / getFontScale()).sp,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                        lineHeight = (20f / getFontScale()).sp
                    ),
                )
            }
        }
        // fillMaxWidth lets the title and subtitle take all the width left after the ring.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            androidx.compose.material3.Text(
                text = stringResource(titleRes),
                modifier = Modifier
                    .padding(bottom = 4.dp),
                color = colorResource(R.color.grey_text_button_color),
                style = TextStyle(
                    fontSize = (14f / getFontScale()).sp,
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                    lineHeight = (20f / getFontScale()).sp
                ),
            )
            androidx.compose.material3.Text(
                text = subTitle,
                color = colorResource(R.color.black_text_400),
                style = TextStyle(
                    fontSize = (12f / getFontScale()).sp,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    lineHeight = (18f / getFontScale()).sp
                ),
            )
        }
    }
}

/**
 * This is a composable because colorResource can only be read during composition.
 */
@Composable
fun getResultColor(progressValue: Int): Color {
    // For example, 29 maps to the warning colour, 30 and 50 both map to the normal warning colour,
    // and 51 maps to the no-warning colour. Negative values fall through to else and get the
    // warning colour.
    return when (progressValue) {
        in 0..29 -> colorResource(R.color.warning_loading_color)
        in 30..50 -> colorResource(R.color.normal_warning_loading_color)
        in 51..Int.MAX_VALUE -> colorResource(R.color.no_warning_loading_color)
        else -> colorResource(R.color.warning_loading_color)
    }
}
