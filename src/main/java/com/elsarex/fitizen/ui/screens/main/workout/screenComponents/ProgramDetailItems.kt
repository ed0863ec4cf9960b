/*
 * Renders one day of a workout program as a card: the day and workout names, exercise count and
 * total time, a status chip or an upgrade tag, a thumbnail, and an exercise list that can be
 * expanded. ProgramDetailItems owns a showMore boolean state and passes it to ShowMoreButton,
 * which flips it. The exercise loop reads the same state to decide how many ExerciseListItem rows
 * to draw. Days that are not unlocked get an overlay layer with a lock icon stacked over the card
 * content, and each card ends with a thick divider.
 */
package com.elsarex.fitizen.ui.screens.main.workout.screenComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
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
import com.elsarex.fitizen.data.model.responseModel.ProgramDayDataStatus
import com.elsarex.fitizen.data.model.responseModel.ProgramDaysData
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.optString

/**
 * Builds one day card from programDaysData. The chip-or-tag choice depends on isPlan, currentSub
 * and isUnlock. The upgrade tag appears only when isPlan is not 1, the day is unlocked and
 * currentSub is below isPlan. For example, isPlan = 3, currentSub = 2 and isUnlock = true give the
 * tag, while currentSub = 3 gives the status chip. The caller's modifier and the enabled flag
 * reach only the inner content Column, not the outer Column or the divider.
 */
@Composable
fun ProgramDetailItems(
    programDaysData: ProgramDaysData,
    currentSub: Int,
    isPlan: Int,
    clickable: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // True means collapsed: the list is cut after four exercises and the button reads show more.
    // The state is remembered without a key, so it survives recomposition but is not reset when a
    // different programDaysData is passed to the same composition slot.
    val showMore = remember { mutableStateOf(true) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Stacks the card content and the lock overlay. The overlay's matchParentSize takes this
        // Box's size, which is measured from the content Column alone.
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The clickable modifier comes before the padding, so the 16dp side padding is also
            // part of the touch area. Clicks are ignored only when enabled is false.
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .clickable(enabled = enabled) {
                        clickable.invoke()
                    }
                    .padding(start = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = programDaysData.name.optString(),
                    modifier = Modifier.padding(top = 12.dp),
                    style = TextStyle(
                        color = colorResource(id = R.color.black_500),
                        fontSize = (12 / fontScale).sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                        letterSpacing = (0.4 / fontScale).sp,
                        lineHeight = (18 / fontScale).sp
                    )
                )
                // The workout name is limited to one line and ends in an ellipsis, so long names
                // do not push the meta row down.
                Text(
                    text = programDaysData.workoutName.optString(),
                    color = colorResource(id = R.color.black_500),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        fontSize = (20 / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                        letterSpacing = (0.25 / fontScale).sp,
                        lineHeight = (24 / fontScale).sp
                    )
                )

                // Meta row: exercise count, dot, total time, then either the status chip (if any)
                // or the upgrade tag, each preceded by its own dot.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = programDaysData.totalExercise.optString(),
                        modifier = Modifier
                            .padding(end = 6.dp),
                        color = colorResource(id = R.color.bell_notification_color),
                        style = TextStyle(
                            fontSize = (12 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            lineHeight = (14 / fontScale).sp
                        )

                    )
                    // A 2dp dot used as a separator; RoundedCornerShape(50) is a 50 percent corner
                    // radius, which turns the square into a circle.
                    Box(
                        modifier = Modifier
                            .size(2.dp)
                            .background(
                                color = colorResource(id = R.color.bell_notification_color),
                                shape = RoundedCornerShape(50)
                            )
                    )
                    Text(
                        text = programDaysData.totalTime.optString(),
                        modifier = Modifier
                            .padding(start = 6.dp, top = 0.dp, end = 6.dp, bottom = 0.dp),
                        color = colorResource(id = R.color.bell_notification_color),
                        style = TextStyle(
                            fontSize = (12 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            lineHeight = (14 / fontScale).sp
                        )

                    )
                    // Maps the raw status to an enum constant by comparing it with each constant's
                    // value. Any other value gives null, and no chip is drawn.
                    val status = when (programDaysData.status) {
                        ProgramDayDataStatus.IN_PROGRESS.value -> ProgramDayDataStatus.IN_PROGRESS
                        ProgramDayDataStatus.COMPLETED.value -> ProgramDayDataStatus.COMPLETED
                        else -> null
                    }
                    // The upgrade tag replaces the status chip for unlocked days above the current subscription
                    if (isPlan == 1 || !programDaysData.isUnlock || currentSub >= isPlan)
                        // When status is null nothing follows the time text, not even a separator
                        // dot. The else below belongs to the if, not to this let, so a null status
                        // never falls through to the upgrade tag.
                        status?.let {
                            Box(
                                modifier = Modifier
                                    .size(2.dp)
                                    .background(
                                        color = colorResource(
                                            id = R.color.bell_notification_color
                                        ),
                                        shape = RoundedCornerShape(50)
                                    )
                            )
                            // The outer 6dp padding is applied before clip and background, so it
                            // acts as a margin. The inner 12dp padding sits inside the coloured
                            // pill, whose colour and label both come from the status enum.
                            Box(
                                modifier = Modifier
                                    .padding(
                                        start = 6.dp,
                                        end = 6.dp
                                    )
                                    .height(22.dp)
                                    .clip(RoundedCornerShape(50))
                                    .background(colorResource(id = status.color))
                                    .padding(start = 12.dp, end = 12.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(
                                    text = stringResource(status.textResId),
                                    color = colorResource(id = R.color.white),
                                    style = TextStyle(
                                        fontSize = (12 / fontScale).sp,
                                        fontWeight = FontWeight.W700,
                                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                                    )
                                )
                            }
                        } else {
                        // Upgrade branch: a separator dot and a 6dp spacer keep the same spacing
                        // as the status chip branch.
                        Box(
                            modifier = Modifier
                                .size(2.dp)
                                .background(
                                    color = colorResource(
                                        id = R.color.bell_notification_color
                                    ),
                                    shape = RoundedCornerShape(50)
                                )
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        NeedUpgradeTag(22.dp, 2.dp, 12.dp)
                    }
                }
                Row(
                    modifier = Modifier
                        .padding(start = 0.dp, top = 6.dp, end = 0.dp, bottom = 12.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Coil loads thumbnailImg asynchronously. If the request fails, the default
                    // program background drawable is shown instead.
                    val painter =
                        rememberAsyncImagePainter(
                            model = programDaysData.thumbnailImg,
                            error = painterResource(id = R.drawable.bg_program_detail_default)
                        )
                    // A fixed 140dp square. FillBounds stretches the image to the square without
                    // keeping its aspect ratio.
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier
                            .size(140.dp)
                            .clip(RoundedCornerShape(16.dp)),
                        contentScale = ContentScale.FillBounds
                    )

                    // The 128dp minimum plus 6dp vertical padding on each side gives 140dp, the
                    // image height. This lets the weighted spacer below push the show more button
                    // to the bottom edge of the image.
                    Column(
                        modifier = Modifier
                            .padding(vertical = 6.dp)
                            .requiredHeightIn(min = 128.dp)
                    ) {
                        Text(
                            text = stringResource(id = R.string.exercises_list),
                            color = colorResource(id = R.color.black_500),
                            style = TextStyle(
                                fontWeight = FontWeight.W600,
                                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                                letterSpacing = (0.5 / fontScale).sp,
                                fontSize = (14 / fontScale).sp,
                                lineHeight = (20 / fontScale).sp
                            ),
                            modifier = Modifier.padding(bottom = 3.dp)
                        )
                        // While collapsed only the first four exercises are listed
                        programDaysData.listExercise.forEachIndexed { index, item ->
                            if (index > 3 && showMore.value) return@forEachIndexed
                            // In this loop, return@forEachIndexed works like continue. For
                            // example, with six exercises while collapsed, indices 0 to 3 are
                            // drawn and 4 and 5 are skipped; once expanded, all six are drawn.
                            ExerciseListItem(item.name.optString())
                        }
                        // The button appears only when more than four exercises exist. With
                        // exactly four, collapsing would hide nothing.
                        if (programDaysData.listExercise.size > 4) {
                            // Inside the ColumnScope, this weighted spacer takes whatever height
                            // the minimum leaves over, so the button sits at the bottom rather
                            // than right under the list.
                            Spacer(modifier = Modifier.weight(1f))
                            ShowMoreButton(showMore)
                        }
                    }
                }
            }
            // Locked days get a tinted layer the same size as the card content, with a centred
            // lock icon. It sits inside the Box after the content, so it is drawn on top.
            if (!programDaysData.isUnlock) {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(Color(0x80000000)),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The 48dp lock icon is tinted with the app orange colour and centred on
                        // both axes by the enclosing Column.
                        Icon(
                            painter = painterResource(id = R.drawable.icon_locker),
                            contentDescription = "",
                            modifier = Modifier.size(48.dp),
                            tint = colorResource(id = R.color.app_orange_color)
                        )
                    }
                }
            }
        }
        // The 8dp divider is drawn for every card, locked or not. It sits outside the Box, so the
        // lock overlay never covers it.
        HorizontalDivider(
            thickness = 8.dp,
            color = colorResource(id = R.color.calendar_loading_bar_color)
        )
    }
}

/**
 * Toggles a MutableState owned by the caller. Because ProgramDetailItems reads the same state
 * object, one tap recomposes both this button and the exercise list. True shows the show more
 * label with a down icon; false shows show less with an up icon.
 */
@Composable
fun ShowMoreButton(showMore: MutableState<Boolean>) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The interaction source is remembered across recompositions. Passing indication = null
        // removes the press ripple, so a tap only flips the label, the icon and the list length.
        val source = remember { MutableInteractionSource() }
        Row(
            modifier = Modifier.clickable(interactionSource = source, indication = null) {
                showMore.value = !showMore.value
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = if (showMore.value)
                    stringResource(id = R.string.show_more)
                else
                    stringResource(id = R.string.show_less),
                style = TextStyle(
                    color = colorResource(id = R.color.app_main_color),
                    fontSize = (12 / fontScale).sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                    letterSpacing = (0.4 / fontScale).sp,
                    lineHeight = (18 / fontScale).sp
                )
            )
            Icon(
                painter = painterResource(
                    id = if (showMore.value)
                        R.drawable.ic_down_round
                    else
                        R.drawable.ic_up
                ),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = colorResource(id = R.color.app_main_color)
            )
        }
    }
}


/**
 * One bullet row of the exercise list: a 4dp black circle, a 6dp gap, then the name on a single
 * line that ends in an ellipsis when it is too long.
 */
@Composable
fun ExerciseListItem(exerciseName: String) {
    // The start padding of 6dp and the vertical padding of 3dp are chained, so each row is
    // indented 6dp and has 3dp of space above and below.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 6.dp)
            .padding(vertical = 3.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(4.dp)
                .background(
                    color = colorResource(id = R.color.black),
                    shape = RoundedCornerShape(50)
                )
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = exerciseName,
            color = colorResource(id = R.color.black_500),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                fontSize = (12 / fontScale).sp,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                letterSpacing = (0.4 / fontScale).sp,
                lineHeight = (18 / fontScale).sp
            )
        )
    }
}
