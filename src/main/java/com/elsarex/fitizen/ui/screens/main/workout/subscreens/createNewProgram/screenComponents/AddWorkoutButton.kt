/*
 * Three Compose buttons for the create-new-program screen. Each draws an orange or main-colour
 * icon and label and passes taps to the caller's onClick lambda. None of them holds state. Text
 * sizes, letter spacing and line heights are all divided by fontScale, so a larger fontScale makes
 * the text smaller.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.screenComponents

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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

/**
 * Full-width, centered text button labelled "add more workouts". Only the inner row, 60% of the
 * width, reacts to taps.
 */
@Composable
fun AddWorkoutButton(
    onClick: () -> Unit
) {
    // The same 16 is used for the vertical padding in dp and, before it is divided by fontScale,
    // for the text size. The padding stays at 16.dp whatever fontScale is.
    val fontSize = 16f
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = fontSize.dp),
        contentAlignment = Alignment.Center
    ) {
        // clip comes before clickable so the press ripple is cut to the 8.dp rounded corners. In
        // the other order the ripple would show as a square.
        Row(
            modifier = Modifier
                .fillMaxWidth(0.6f)
                .clip(RoundedCornerShape(8.dp))
                .clickable(
                    onClick = onClick
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                modifier = Modifier,
                painter = painterResource(id = R.drawable.ic_add_circle),
                contentDescription = "add",
                tint = colorResource(id = R.color.app_orange_color)
            )

            // With fontScale 2, the size becomes 8.sp, the line height 12.sp and the letter
            // spacing 0.25.sp.
            Text(
                modifier = Modifier
                    .padding(horizontal = 8.dp),
                text = stringResource(id = R.string.add_more_workouts),
                style = TextStyle(
                    color = colorResource(id = R.color.app_orange_color),
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    letterSpacing = (0.5 / fontScale).sp,
                    lineHeight = (24 / fontScale).sp
                ),
                fontSize = (fontSize / fontScale).sp
            )
        }
    }
}

/**
 * Outlined pill button labelled "choose existing". The caller's modifier is applied first, so its
 * size and position constraints wrap the border, clip and click area defined here.
 */
@Composable
fun ChooseWorkoutButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val fontSize = 12f
    // Order matters. The border and clip share the 12.dp shape, so the ripple matches the outline.
    // padding comes after clickable, so the 14.dp by 8.dp inset is inside the tappable area and
    // sits inside the border.
    Row(
        modifier = modifier
            .wrapContentHeight()
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.app_orange_color),
                shape = RoundedCornerShape(12.dp)
            )
            .clip(RoundedCornerShape(12.dp))
            .clickable { onClick() }
            .padding(horizontal = 14.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // contentDescription is null because the icon only decorates. The Text next to it carries
        // the meaning for accessibility.
        Icon(
            modifier = Modifier
                .padding(end = 8.dp)
                .size(20.dp),
            painter = painterResource(id = R.drawable.icon_folder),
            contentDescription = null,
            tint = colorResource(id = R.color.grey_text_button_color)
        )
        Text(
            modifier = Modifier,
            text = stringResource(id = R.string.choose_existing),
            style = TextStyle(
                color = colorResource(id = R.color.grey_text_button_color),
                fontSize = (fontSize / fontScale).sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                letterSpacing = (0.4 / fontScale).sp,
                lineHeight = (18 / fontScale).sp,
            )
        )
    }
}

/**
 * Same layout and modifier order as ChooseWorkoutButton. Only the border colour, the icon and the
 * label differ.
 */
@Composable
fun CreateNewWorkoutButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val fontSize = 12f
    Row(
        modifier = modifier
            .wrapContentHeight()
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.app_main_color),
                shape = RoundedCornerShape(12.dp)
            )
            .clip(RoundedCornerShape(12.dp))
            .clickable { onClick() }
            .padding(horizontal = 14.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            modifier = Modifier
                .padding(end = 8.dp)
                .size(20.dp),
            painter = painterResource(id = R.drawable.icon_add_square),
            contentDescription = null,
            tint = colorResource(id = R.color.grey_text_button_color)
        )

        // No modifier is given, so the label takes its natural size inside the centered row.
        Text(
            text = stringResource(id = R.string.create_workout),
            style = TextStyle(
                color = colorResource(id = R.color.grey_text_button_color),
                fontSize = (fontSize / fontScale).sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                letterSpacing = (0.4 / fontScale).sp,
                lineHeight = (18 / fontScale).sp
            )
        )
    }
}
