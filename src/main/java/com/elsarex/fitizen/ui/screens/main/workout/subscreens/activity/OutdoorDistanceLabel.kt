/*
 * Shows the time left in the current exercise, formatted as minutes and seconds. It reads the
 * total duration and the elapsed duration from the summary view model. It draws only on the
 * outdoor screen.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout.SummaryWorkoutViewModel
import com.elsarex.fitizen.utils.getFontScale
import com.elsarex.fitizen.utils.toMinuteAndSecondTime

private class OutdoorDistanceLabel(
    private val isOutDoorScreen: Boolean,
    private val summaryWorkoutViewModel: SummaryWorkoutViewModel?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // When this is false the composable emits nothing.
        if (isOutDoorScreen) {
            // Remaining time of the current exercise in milliseconds
            val time =
                (summaryWorkoutViewModel?.currentExercise?.totalDuration ?: 0) * 1000 - (summaryWorkoutViewModel?.currentExerciseDuration?.longValue
                    ?: 0)
            // Example: a totalDuration of 90 with 30500 ms elapsed gives 59500 ms. Integer
            // division turns that into 59 seconds before formatting. A null view model or exercise
            // counts as 0.
            Text(
                text = (time / 1000).toMinuteAndSecondTime(),
                style = TextStyle(
                    fontSize = (20 / getFontScale()).sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                    textAlign = TextAlign.Start,
                    lineHeight = (18 / getFontScale()).sp
                ),
                color = colorResource(R.color.app_orange_color),
            )
        }

    }
}
