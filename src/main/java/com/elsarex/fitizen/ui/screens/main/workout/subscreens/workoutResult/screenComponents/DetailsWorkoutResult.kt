/*
 * Renders one workout result metric as a rounded, bordered card with a large colored value above a
 * smaller gray caption. The DetailsWorkoutResultType picks the border color, the value color and
 * the caption text through three separate `when` expressions. Each of them is exhaustive, so a new
 * enum constant will not compile until all three handle it. The caller passes the value already
 * formatted; only KCAL gets a unit appended here.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.workoutResult.screenComponents

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.getFontScale

/**
 * The modifier goes only to the outer Card, so the caller controls size and placement while the
 * inner Column keeps its own padding.
 */
@Composable
fun DetailsWorkoutResult(
    detailsWorkoutResultType: DetailsWorkoutResultType,
    value: String,
    modifier: Modifier=Modifier
) {
    // Resolves to a color resource id, not a color; colorResource turns it into a Color when the
    // border is built.
    val cardBorderColor = when (detailsWorkoutResultType) {
        DetailsWorkoutResultType.DURATION -> R.color.work_out_result_detail_duration
        DetailsWorkoutResultType.KCAL -> R.color.work_out_result_detail_active_energy
        DetailsWorkoutResultType.DISTANCE -> R.color.malibu
    }
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, colorResource(cardBorderColor))
    ) {
        Column(
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = 22.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // For KCAL, a value of "320" shows as "320" plus a space and the localized kcal
            // string. DURATION and DISTANCE show the value unchanged. The font size and line
            // height are divided by getFontScale(), so if it returned 2, the 20/30 sp sizes would
            // become 10/15 sp.
            Text(
                text = value + if (detailsWorkoutResultType == DetailsWorkoutResultType.KCAL) " " + stringResource(
                    id = R.string.kcal
                ) else "",
                color = colorResource(
                    id = when (detailsWorkoutResultType) {
                        DetailsWorkoutResultType.DURATION -> R.color.app_main_color
                        DetailsWorkoutResultType.KCAL -> R.color.app_orange_color
                        DetailsWorkoutResultType.DISTANCE -> R.color.cerulean_light
                    }
                ),
                style = TextStyle(
                    fontSize = (20 / getFontScale()).sp,
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                    textAlign = TextAlign.Center,
                    lineHeight = (30 / getFontScale()).sp
                )
            )
            // The caption uses one fixed gray color for every type and is scaled by getFontScale()
            // in the same way as the value.
            Text(
                text = when (detailsWorkoutResultType) {
                    DetailsWorkoutResultType.DURATION -> stringResource(id = R.string.duration)
                    DetailsWorkoutResultType.KCAL -> stringResource(id = R.string.active_energy)
                    DetailsWorkoutResultType.DISTANCE -> stringResource(id = R.string.distance)
                },
                modifier = Modifier.padding(top = 10.dp),
                color = colorResource(id = R.color.black_text_400),
                style = TextStyle(
                    fontSize = (12 / getFontScale()).sp,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    textAlign = TextAlign.Center,
                    lineHeight = (18 / getFontScale()).sp
                )
            )
        }
    }
}
