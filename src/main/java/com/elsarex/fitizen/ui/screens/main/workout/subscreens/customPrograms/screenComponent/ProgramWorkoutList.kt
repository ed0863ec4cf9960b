/*
 * Renders a program's workout list section: a header row with a "view all" action above a
 * horizontally scrolling row of cards, one card per program day. ProgramWorkoutList builds the
 * layout and passes the caller's onClick down to ProgramWorkoutListHeader, which is the only place
 * the callback is invoked. WorkoutListItem draws each card from a single ProgramDaysData. Data
 * flows one way, from the list parameter into the cards, and none of these composables holds state
 * of its own. Text sizes, letter spacing and line heights are each divided by the shared fontScale
 * value.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms.screenComponent

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter

import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.ProgramDaysData
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.optString

/**
 * Entry composable for the section. An empty programDays list still shows the header, with an
 * empty row beneath it.
 */
@Composable
fun ProgramWorkoutList(
    programDays: List<ProgramDaysData>,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(top = 24.dp)
            .wrapContentHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ProgramWorkoutListHeader(onClick = { onClick() })
        // LazyRow composes only the cards that are in view. items is given no key, so each card is
        // identified by its index in programDays.
        LazyRow(
            modifier = Modifier.padding(top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(programDays) { programDay ->
                WorkoutListItem(programDay)
            }
        }
    }
}

@Composable
fun ProgramWorkoutListHeader(onClick : () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Every size here is divided by fontScale. For example, with fontScale 1.5 the 18 becomes
        // 12 sp and the 24 line height becomes 16 sp.
        Text(
            text = stringResource(R.string.workout_list),
            color = colorResource(R.color.grey_text_button_color),
            fontSize = (18 / fontScale).sp,
            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
            letterSpacing = (0.5 / fontScale).sp,
            lineHeight = (24 / fontScale).sp,
            style = TextStyle(fontWeight = FontWeight.W600),
        )
        // The weighted spacer takes all leftover width, which pushes the view-all control to the
        // right edge of the header.
        Spacer(modifier = Modifier.weight(1f))
        // clip comes before clickable so the press ripple is cut to the rounded corners. padding
        // comes after clickable so the padded area also receives taps.
        Row(
            modifier = Modifier
                .wrapContentSize()
                .clip(RoundedCornerShape(6.dp))
                .clickable {
                    onClick()
                }
                .padding(
                    vertical = 2.dp,
                    horizontal = 6.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.view_all_label),
                color = colorResource(R.color.calendar_button_color),
                fontSize = (14 / fontScale).sp,
                style = TextStyle(
                    fontWeight = FontWeight.W600,
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                    letterSpacing = (0.5 / fontScale).sp,
                    lineHeight = (20 / fontScale).sp
                ),
                modifier = Modifier.padding(end = 6.dp)
            )
            Icon(
                painter = painterResource(R.drawable.icon_next_calender_svg),
                contentDescription = "",
                modifier = Modifier.size(16.dp),
                tint = colorResource(R.color.calendar_button_color),
            )
        }
    }
}

/**
 * Draws one card: a remote thumbnail above the day's name, with the name run through optString
 * before display.
 */
@Composable
fun WorkoutListItem(programDayData: ProgramDaysData) {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .width(106.dp)
            .clip(RoundedCornerShape(8.dp)),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Falls back to a bundled image when the thumbnail cannot be loaded
        val painter = rememberAsyncImagePainter(
            model = programDayData.thumbnailImg,
            error = painterResource(R.drawable.img_advanced_exercises)
        )
        // FillBounds stretches the image to the given width and height without keeping its aspect
        // ratio.
        Image(
            painter = painter,
            contentDescription = "workout type",
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .width(160.dp)
                .height(85.dp),
            contentScale = ContentScale.FillBounds
        )
        // Long names wrap to at most two lines, and any remaining text is cut off with an
        // ellipsis.
        Text(
            text = programDayData.name.optString(),
            style = TextStyle(
                color = colorResource(R.color.black_500),
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                letterSpacing = (0.5 / fontScale).sp
            ),
            fontSize = (12 / fontScale).sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = true,
            maxLines = 2
        )
    }
}
