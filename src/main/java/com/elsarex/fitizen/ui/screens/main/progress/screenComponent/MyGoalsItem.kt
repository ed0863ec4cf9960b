/*
 * Draws goal progress for two categories, exercises and activities, as bordered cards that each
 * pair a stack of concentric progress rings with rows of "actual/expected unit" text. MyGoalsItem
 * takes a nullable Goals and hands its exercises and activities parts to the two card composables.
 * Each card turns every metric into a ring fraction through getProgress and into a text row
 * through DetailGoalItem. A null Goals, part or field falls back to zero, so a missing response
 * still draws every card, with fraction 0 rings and "0" values. The activities card also reads its
 * distance unit from SharedPreference through the composition's Context.
 */
package com.elsarex.fitizen.ui.screens.main.progress.screenComponent

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.Goals
import com.elsarex.fitizen.data.model.responseModel.GoalsActivities
import com.elsarex.fitizen.data.model.responseModel.GoalsExercises
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.utils.getFontScale

/**
 * Emits the two cards and a 12 dp spacer without a layout container of its own, so the caller's
 * layout, such as a Column, decides how they stack.
 */
@Composable
fun MyGoalsItem(goals: Goals?) {
    MyGoalsExerciseCard(goals?.exercises)
    Spacer(modifier = Modifier.height(12.dp))
    MyGoalsActivitiesCard(goals?.activities)
}

/**
 * Shows three metrics: kcal, hours and exercise count. A null exercises object or a null field
 * becomes 0f before getProgress, which then returns 0 for that ring.
 */
@Composable
fun MyGoalsExerciseCard(exercises: GoalsExercises?) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                1.dp,
                colorResource(R.color.calendar_background_color),
                RoundedCornerShape(12.dp)
            ),
        shape = RoundedCornerShape(12.dp),
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Centre alignment makes every ring share one centre, so the rings nest instead of
            // overlapping at a corner. Their last size arguments step down by 32 dp each (141,
            // 109, 77), and the stroke argument is 11 dp.
            Box(
                contentAlignment = Alignment.Center
            ) {
                // Gives the stacked rings their overall size
                Box(modifier = Modifier.size(152.dp))
                // The ring colours are persimmon for kcal, saffron for hours and cerulean for the
                // count. The activities card uses the same colours for the same metrics, so the
                // two cards read alike.
                RoundProgress(
                    getProgress(
                        exercises?.actualKcal?.toFloat() ?: 0f,
                        exercises?.expectKcal?.toFloat() ?: 0f
                    ),
                    colorResource(R.color.border_line_navigation),
                    colorResource(R.color.persimmon),
                    11.dp,
                    141.dp
                )
                RoundProgress(
                    getProgress(
                        exercises?.actualHour?.toFloat() ?: 0f,
                        exercises?.expectHour?.toFloat() ?: 0f
                    ),
                    colorResource(R.color.border_line_navigation),
                    colorResource(R.color.saffron),
                    11.dp,
                    109.dp
                )
                RoundProgress(
                    getProgress(
                        exercises?.actualNumberExercise?.toFloat() ?: 0f,
                        exercises?.expectNumberExercise?.toFloat() ?: 0f
                    ),
                    colorResource(R.color.border_line_navigation),
                    colorResource(R.color.cerulean),
                    11.dp,
                    77.dp
                )
            }

            Spacer(modifier = Modifier.width(16.dp))

            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Each font size and line height here is divided by getFontScale(), so a factor of
                // 1.25 turns 14 into 11.2 sp and 27 into 21.6 sp. The same division appears in
                // DetailGoalItem.
                Text(
                    text = stringResource(R.string.exercises).uppercase(),
                    color = colorResource(R.color.grey_text_button_color),
                    fontSize = (14 / getFontScale()).sp,
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontWeight = FontWeight(600),
                        lineHeight = (27 / getFontScale()).sp
                    )
                )
                // Values print with plain toString, and a null becomes "0". In the hour row below,
                // a whole value such as 2.0 goes through toInt and prints "2", while 1.5 has a
                // remainder and prints "1.5".
                DetailGoalItem(
                    R.drawable.ic_progress_kcal,
                    (exercises?.actualKcal ?: 0).toString(),
                    (exercises?.expectKcal ?: 0).toString(),
                    stringResource(R.string.kcal)
                )
                // Whole hour values are shown without a decimal part
                DetailGoalItem(
                    R.drawable.ic_progress_duration,
                    (if (exercises?.actualHour == null) 0 else if (exercises.actualHour % 1 != 0.0) exercises.actualHour else exercises.actualHour.toInt()).toString(),
                    (if (exercises?.expectHour == null) 0 else if (exercises.expectHour % 1 != 0.0) exercises.expectHour else exercises.expectHour.toInt()).toString(),
                    stringResource(R.string.hr).replaceFirstChar { it.uppercase() }
                )
                DetailGoalItem(
                    R.drawable.ic_progress_act,
                    (exercises?.actualNumberExercise ?: 0).toString(),
                    (exercises?.expectNumberExercise ?: 0).toString(),
                    stringResource(R.string.ex)
                )
            }
        }
    }
}

/**
 * Works like the exercise card but adds a fourth ring and row for distance, and it counts
 * activities instead of exercises.
 */
@Composable
fun MyGoalsActivitiesCard(activities: GoalsActivities?) {
    // The Context is captured during composition because SharedPreference.getDistanceUnit in the
    // last row needs one, and it can't be read outside a composable scope.
    val context = LocalContext.current
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                1.dp,
                colorResource(R.color.calendar_background_color),
                RoundedCornerShape(12.dp)
            ),
        shape = RoundedCornerShape(12.dp),
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(
                contentAlignment = Alignment.Center
            ) {
                // Gives the stacked rings their overall size
                Box(modifier = Modifier.size(152.dp))
                RoundProgress(
                    getProgress(
                        activities?.actualKcal?.toFloat() ?: 0f,
                        activities?.expectKcal?.toFloat() ?: 0f
                    ),
                    colorResource(R.color.border_line_navigation),
                    colorResource(R.color.persimmon),
                    11.dp,
                    141.dp
                )
                RoundProgress(
                    getProgress(
                        activities?.actualHour?.toFloat() ?: 0f,
                        activities?.expectHour?.toFloat() ?: 0f
                    ),
                    colorResource(R.color.border_line_navigation),
                    colorResource(R.color.saffron),
                    11.dp,
                    109.dp
                )
                RoundProgress(
                    getProgress(
                        activities?.actualNumberActivity?.toFloat() ?: 0f,
                        activities?.expectNumberActivity?.toFloat() ?: 0f
                    ),
                    colorResource(R.color.border_line_navigation),
                    colorResource(R.color.cerulean),
                    11.dp,
                    77.dp
                )
                // The distance ring is the innermost and smallest one (45 dp) and uses medium
                // purple. Its fraction comes from actualDistance over expectDistance, with nulls
                // becoming 0f.
                RoundProgress(
                    getProgress(
                        activities?.actualDistance?.toFloat() ?: 0f,
                        activities?.expectDistance?.toFloat() ?: 0f
                    ),
                    colorResource(R.color.border_line_navigation),
                    colorResource(R.color.medium_purple),
                    11.dp,
                    45.dp
                )
            }

            Spacer(modifier = Modifier.width(16.dp))

            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.activities).uppercase(),
                    color = colorResource(R.color.grey_text_button_color),
                    fontSize = (14 / getFontScale()).sp,
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontWeight = FontWeight(600),
                        lineHeight = (27 / getFontScale()).sp
                    )
                )
                // The kcal row is built the same way as in the exercise card, with a null actual
                // or expected shown as "0".
                DetailGoalItem(
                    R.drawable.ic_progress_kcal,
                    (activities?.actualKcal ?: 0).toString(),
                    (activities?.expectKcal ?: 0).toString(),
                    stringResource(R.string.kcal)
                )
                // Whole hour and distance values are shown without a decimal part
                DetailGoalItem(
                    R.drawable.ic_progress_duration,
                    (if (activities?.actualHour == null) 0 else if (activities.actualHour % 1 != 0.0) activities.actualHour else activities.actualHour.toInt()).toString(),
                    (if (activities?.expectHour == null) 0 else if (activities.expectHour % 1 != 0.0) activities.expectHour else activities.expectHour.toInt()).toString(),
                    stringResource(R.string.hr).replaceFirstChar { it.uppercase() }
                )
                // The activity count uses R.string.act as its unit label, where the exercise
                // card's count row uses R.string.ex.
                DetailGoalItem(
                    R.drawable.ic_progress_act,
                    (activities?.actualNumberActivity ?: 0).toString(),
                    (activities?.expectNumberActivity ?: 0).toString(),
                    stringResource(R.string.act)
                )
                // Distance uses the same whole-number trimming as hours: 5.0 prints "5" and 3.25
                // prints "3.25". The unit label is read from SharedPreference on every
                // recomposition, and this code does no unit conversion, so only the label follows
                // that setting.
                DetailGoalItem(
                    R.drawable.ic_progress_distance,
                    (if (activities?.actualDistance == null) 0 else if (activities.actualDistance % 1 != 0.0) activities.actualDistance else activities.actualDistance.toInt()).toString(),
                    (if (activities?.expectDistance == null) 0 else if (activities.expectDistance % 1 != 0.0) activities.expectDistance else activities.expectDistance.toInt()).toString(),
                    SharedPreference.getDistanceUnit(context)
                )
            }
        }
    }
}

/**
 * Lays out one metric row: a 20 dp icon, the actual value in the larger 14-size text, then
 * "/expected unit" in a smaller, lighter 12-size text. Callers pass ready-made strings, so all
 * number formatting happens before this call.
 */
@Composable
fun DetailGoalItem(icon: Int, current: String, expected: String, unit: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it. FillBounds stretches the drawable to fill the 20 dp square even if its aspect ratio
        // differs.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 4.dp)
                .size(20.dp),
            contentScale = ContentScale.FillBounds,
        )

        // Both texts use alignByBaseline, which overrides the row's Top alignment for them. This
        // lines up the 14-size and 12-size glyphs on one baseline instead of aligning their top
        // edges.
        Row(verticalAlignment = Alignment.Top) {
            Text(
                text = current,
                modifier = Modifier.alignByBaseline(),
                color = colorResource(id = R.color.grey_text_button_color),
                fontSize = (14 / getFontScale()).sp,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontWeight = FontWeight(600),
                    lineHeight = (27 / getFontScale()).sp
                )
            )

            // The template puts a slash before the expected value and a space before the unit, so
            // expected "500" with unit "kcal" renders as "/500 kcal".
            Text(
                text = "/$expected $unit",
                modifier = Modifier.alignByBaseline(),
                color = colorResource(id = R.color.light_gray_color),
                fontSize = (12 / getFontScale()).sp,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontWeight = FontWeight(400),
                    lineHeight = (27 / getFontScale()).sp
                )
            )
        }
    }
}

/**
 * Gives a ring fraction without clamping. If actual is zero, negative or NaN, the comparison fails
 * and the result is 0. If actual is positive but expected is 0 or less, the result is 1 instead of
 * a division by zero. Otherwise the result is the ratio: 30 over 120 gives 0.25, and 150 over 100
 * gives 1.5, so any cap above 1 is left to the caller.
 */
fun getProgress(actual: Float, expected: Float): Float {
    return if (actual > 0) {
        if (expected <= 0) 1f else (actual / expected)
    } else 0f
}
