/*
 * Draws the cards for the progress history tab from HistoryData records. Workout entries show a
 * thumbnail and can expand into one row per exercise. Activity entries show a running or walking
 * icon and a distance. Every card shows the same summary line: a duration formatted by
 * getHistoryDuration, a min or hr label chosen with the same 60 cutoff, a kcal count and a level
 * or distance, separated by small dots. A click reports the entry's id to an optional callback.
 * Sub-rows report the parent entry's id, never their own.
 */
package com.elsarex.fitizen.ui.screens.main.progress.screenComponent

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.HistoryData
import com.elsarex.fitizen.data.model.responseModel.HistoryExercise
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityType
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.optString
import com.elsarex.fitizen.utils.toHourAndMinuteTime
import com.elsarex.fitizen.utils.toIntOrFloatString
import com.elsarex.fitizen.utils.toMinuteAndSecondTime

/**
 * Formats a duration for the summary lines: null becomes "0:00", values below 60 go through
 * toMinuteAndSecondTime and all others through toHourAndMinuteTime. For example, 45 takes the
 * minute/second branch and 3600 the hour/minute branch. Zero and negative values also take the
 * minute/second branch. The unit labels in the composables below test the same "< 60" cutoff, so
 * changing the cutoff here without changing them would pair a number with the wrong label.
 */
fun getHistoryDuration(trainedTime: Long?): String {
    return if (trainedTime != null) if (trainedTime < 60) trainedTime.toMinuteAndSecondTime() else trainedTime.toHourAndMinuteTime() else "0:00"
}

/**
 * Card for a workout entry. It shows a thumbnail, the name and the summary line, plus an optional
 * toggle that expands the card into a list of its exercises. With canExpand false the toggle is
 * not drawn, so isExpand stays false and the exercise list and wider thumbnail never appear.
 * onClick receives historyItem.id. When onClick is null the card is not clickable, and when id is
 * null a tap does nothing.
 */
@Composable
fun HistoryExerciseItem(
    historyItem: HistoryData, canExpand: Boolean = true, onClick: ((id: Int) -> Unit)? = null
) {
    // rememberSaveable keeps the expanded or collapsed state across activity recreation as well as
    // recomposition. Each card call keeps its own flag.
    var isExpand by rememberSaveable { mutableStateOf(false) }

    // The border and the clip use the same 12dp shape, so the ripple from clickable stays inside
    // the rounded outline. clickable(onClick != null) turns the whole card into a tap target only
    // when a callback exists.
    Column(
        modifier = Modifier.fillMaxWidth().border(
            1.dp,
            colorResource(R.color.border_line_navigation),
            RoundedCornerShape(12.dp)
        ).clip(RoundedCornerShape(12.dp)).clickable(onClick != null) { historyItem.id?.let { onClick?.invoke(it) } }) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The thumbnail widens from 44dp to 59dp while expanded; its height stays 44dp. The
            // error painter replaces the image when loading historyItem.thumbnail fails.
            Image(
                painter = rememberAsyncImagePainter(
                    model = historyItem.thumbnail,
                    error = painterResource(R.drawable.img_cycling_background)
                ),
                modifier = Modifier.width(if (isExpand) 59.dp else 44.dp).height(44.dp)
                    .clip(RoundedCornerShape(7.3.dp)),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )

            Column(Modifier.padding(start = 8.dp)) {
                // maxLines = 1 with Ellipsis keeps long names from pushing the summary row down.
                // The font size is 14 divided by fontScale from utils, so the sp value shrinks as
                // fontScale grows.
                Text(
                    text = historyItem.name.optString(), color = colorResource(R.color.grey_text_button_color),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        fontSize = (14 / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                        fontWeight = FontWeight(600),
                        textAlign = TextAlign.Start,
                    )
                )
                Row(
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.padding(top = 4.dp)
                ) {
                    // alignByBaseline makes the 12sp value and the 10sp unit label next to it
                    // share a text baseline. For these baseline-aligned children this takes the
                    // place of the Row's Top alignment.
                    Text(
                        text = getHistoryDuration(historyItem.actualDuration),
                        color = colorResource(R.color.black_text_400),
                        modifier = Modifier.alignByBaseline(),
                        style = TextStyle(
                            fontSize = (12 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            fontWeight = FontWeight(600),
                            textAlign = TextAlign.Start,
                        )
                    )
                    // Uses the same cutoff as getHistoryDuration, with null treated as 0. So null
                    // or 59 shows R.string.min and 60 shows R.string.hr.
                    Text(
                        text = stringResource(if ((historyItem.actualDuration
                                ?: 0) < 60
                        ) R.string.min else R.string.hr),
                        color = colorResource(R.color.light_gray_color),
                        modifier = Modifier.padding(start = 4.dp).alignByBaseline(),
                        style = TextStyle(
                            fontSize = (10 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            fontWeight = FontWeight(300),
                            textAlign = TextAlign.Start,
                        )
                    )
                    // A 2dp dot with 7dp padding on every side, so it takes 16dp of width between
                    // items. RoundedCornerShape(50) means 50 percent corners, which makes the
                    // square a circle.
                    Box(
                        modifier = Modifier.padding(7.dp).size(2.dp)
                            .clip(RoundedCornerShape(50))
                            .background(colorResource(R.color.light_gray_color))
                    )

                    // A null kcal value shows as "0".
                    Text(
                        text = (historyItem.actualKcal ?: 0).toString(),
                        color = colorResource(R.color.black_text_400),
                        modifier = Modifier.alignByBaseline(),
                        style = TextStyle(
                            fontSize = (12 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            fontWeight = FontWeight(600),
                            textAlign = TextAlign.Start,
                        )
                    )
                    Text(
                        text = stringResource(R.string.kcal),
                        color = colorResource(R.color.light_gray_color),
                        modifier = Modifier.padding(start = 4.dp).alignByBaseline(),
                        style = TextStyle(
                            fontSize = (10 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            fontWeight = FontWeight(300),
                            textAlign = TextAlign.Start,
                        )
                    )

                    Box(
                        modifier = Modifier.padding(7.dp).size(2.dp)
                            .clip(RoundedCornerShape(50))
                            .background(colorResource(R.color.light_gray_color))
                    )

                    // This text has no number before it. It carries the start padding itself and
                    // uses the lighter label color.
                    Text(
                        text = historyItem.activityLevel.optString(),
                        color = colorResource(R.color.light_gray_color),
                        modifier = Modifier.padding(start = 4.dp).alignByBaseline(),
                        style = TextStyle(
                            fontSize = (10 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            fontWeight = FontWeight(300),
                            textAlign = TextAlign.Start,
                        )
                    )
                }
            }

            // The Spacer only has weight inside the Row, so it pushes the toggle icon to the
            // card's right edge. Without it, the icon would sit right after the text column.
            if (canExpand) {
                Spacer(modifier = Modifier.weight(1f))

                // The icon shows ic_down_round when expanded and ic_next_round when collapsed.
                Icon(
                    painter = painterResource(if (isExpand) R.drawable.ic_down_round else R.drawable.ic_next_round),
                    contentDescription = null,
                    modifier = Modifier.clickable(remember { MutableInteractionSource() }, null) {
                        // Flipping the flag also resizes the thumbnail and swaps the icon on the
                        // next recomposition.
                        isExpand = !isExpand
                    },
                    tint = colorResource(R.color.app_main_color),
                )
            }
        }

        // The 44dp start padding shifts the exercise rows in from the card's left edge. A null
        // exercies list draws an empty column; an empty list does the same.
        if (isExpand) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier.fillMaxWidth().padding(start = 44.dp, top = 4.dp)
            ) {
                // Every sub-row reports the parent entry's id, not an exercise id. With a null
                // onClick the sub-rows still react to taps but report nothing.
                historyItem.exercies?.forEach { item ->
                    SubHistoryExerciseItem(item) {
                        historyItem.id?.let { onClick?.invoke(it) }
                    }
                }
            }
        }
    }
}

/**
 * One exercise row inside an expanded workout card. It is always clickable, unlike the parent
 * card. Every field falls back when exercise or the field is null: the name and level go through
 * optString, the duration through getHistoryDuration, and kcal becomes 0. A divider is drawn under
 * every row, including the last one.
 */
@Composable
fun SubHistoryExerciseItem(exercise: HistoryExercise?, onClick: () -> Unit = {}) {
    Column(
        modifier = Modifier.clip(RoundedCornerShape(12.dp)).clickable { onClick() }
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A fixed 44dp square, so it does not follow the parent's expanded width. The error
            // painter is the same fallback image the parent card uses.
            Image(
                painter = rememberAsyncImagePainter(
                    model = exercise?.thumbnailImg,
                    error = painterResource(R.drawable.img_cycling_background)
                ),
                modifier = Modifier.size(44.dp).clip(RoundedCornerShape(7.3.dp)),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )

            Column(Modifier.padding(start = 8.dp)) {
                Text(
                    text = exercise?.name.optString(), color = colorResource(R.color.grey_text_button_color),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        fontSize = (14 / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                        fontWeight = FontWeight(600),
                        textAlign = TextAlign.Start,
                    )
                )
                Row(
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.padding(top = 4.dp)
                ) {
                    Text(
                        text = getHistoryDuration(exercise?.duration),
                        color = colorResource(R.color.black_text_400),
                        modifier = Modifier.alignByBaseline(),
                        style = TextStyle(
                            fontSize = (12 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            fontWeight = FontWeight(600),
                            textAlign = TextAlign.Start,
                        )
                    )
                    // Same min/hr cutoff as the parent card, applied to exercise?.duration. A null
                    // exercise or a null duration gives min.
                    Text(
                        text = stringResource(if ((exercise?.duration ?: 0) < 60) R.string.min else R.string.hr),
                        color = colorResource(R.color.light_gray_color),
                        modifier = Modifier.padding(start = 4.dp).alignByBaseline(),
                        style = TextStyle(
                            fontSize = (10 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            fontWeight = FontWeight(300),
                            textAlign = TextAlign.Start,
                        )
                    )
                    Box(
                        modifier = Modifier.padding(7.dp).size(2.dp)
                            .clip(RoundedCornerShape(50))
                            .background(colorResource(R.color.light_gray_color))
                    )

                    Text(
                        text = (exercise?.kcal ?: 0).toString(),
                        color = colorResource(R.color.black_text_400),
                        modifier = Modifier.alignByBaseline(),
                        style = TextStyle(
                            fontSize = (12 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            fontWeight = FontWeight(600),
                            textAlign = TextAlign.Start,
                        )
                    )
                    Text(
                        text = stringResource(R.string.kcal),
                        color = colorResource(R.color.light_gray_color),
                        modifier = Modifier.padding(start = 4.dp).alignByBaseline(),
                        style = TextStyle(
                            fontSize = (10 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            fontWeight = FontWeight(300),
                            textAlign = TextAlign.Start,
                        )
                    )

                    Box(
                        modifier = Modifier.padding(7.dp).size(2.dp)
                            .clip(RoundedCornerShape(50))
                            .background(colorResource(R.color.light_gray_color))
                    )

                    Text(
                        text = exercise?.level.optString(),
                        color = colorResource(R.color.light_gray_color),
                        modifier = Modifier.padding(start = 4.dp).alignByBaseline(),
                        style = TextStyle(
                            fontSize = (10 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            fontWeight = FontWeight(300),
                            textAlign = TextAlign.Start,
                        )
                    )
                }
            }
        }
        // The 8dp start and 91dp end padding set the divider's inset from both sides.
        Divider(
            color = colorResource(R.color.border_line_navigation),
            thickness = 1.dp,
            startIndent = 0.dp, // used for a inset divider
            modifier = Modifier.fillMaxWidth().padding(start = 8.dp, end = 91.dp)
        )
    }
}

/**
 * Card for a running or walking activity entry. It has no expansion. Its summary line ends with a
 * distance and a unit read from SharedPreference instead of a level. Click handling matches
 * HistoryExerciseItem: the card is tappable only with a callback, and only a non-null id is
 * reported.
 */
@Composable
fun HistoryActivityItem(historyItem: HistoryData, onClick: ((id: Int) -> Unit)? = null) {
    // The Context is needed only to read the distance unit from SharedPreference while composing.
    val context: Context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxWidth().border(
            1.dp,
            colorResource(R.color.border_line_navigation),
            RoundedCornerShape(12.dp)
        ).clip(RoundedCornerShape(12.dp)).clickable(onClick != null) { historyItem.id?.let { onClick?.invoke(it) } }) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // The running icon is used only when activityType equals ActivityType.RUNNING.value.
            // Any other value, null included, shows the walking icon. FillBounds stretches the
            // drawable to the 44dp square.
            Image(
                painter = painterResource(if (historyItem.activityType == ActivityType.RUNNING.value) R.drawable.ic_running else R.drawable.ic_walking),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                modifier = Modifier.size(44.dp)
            )

            Column(Modifier.padding(start = 8.dp)) {
                Text(
                    text = historyItem.name.optString(), color = colorResource(R.color.grey_text_button_color),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        fontSize = (14 / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                        fontWeight = FontWeight(600),
                        textAlign = TextAlign.Start,
                    )
                )
                Row(
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.padding(top = 4.dp)
                ) {
                    Text(
                        text = getHistoryDuration(historyItem.actualDuration),
                        color = colorResource(R.color.black_text_400),
                        modifier = Modifier.alignByBaseline(),
                        style = TextStyle(
                            fontSize = (12 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            fontWeight = FontWeight(600),
                            textAlign = TextAlign.Start,
                        )
                    )
                    // Same min/hr cutoff as getHistoryDuration, with a null actualDuration giving
                    // min.
                    Text(
                        text = stringResource(if ((historyItem.actualDuration ?: 0) < 60) R.string.min else R.string.hr),
                        color = colorResource(R.color.light_gray_color),
                        modifier = Modifier.padding(start = 4.dp).alignByBaseline(),
                        style = TextStyle(
                            fontSize = (10 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            fontWeight = FontWeight(300),
                            textAlign = TextAlign.Start,
                        )
                    )
                    Box(
                        modifier = Modifier.padding(7.dp).size(2.dp)
                            .clip(RoundedCornerShape(50))
                            .background(colorResource(R.color.light_gray_color))
                    )

                    Text(
                        text = (historyItem.actualKcal ?: 0).toString(),
                        color = colorResource(R.color.black_text_400),
                        modifier = Modifier.alignByBaseline(),
                        style = TextStyle(
                            fontSize = (12 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            fontWeight = FontWeight(600),
                            textAlign = TextAlign.Start,
                        )
                    )
                    Text(
                        text = stringResource(R.string.kcal),
                        color = colorResource(R.color.light_gray_color),
                        modifier = Modifier.padding(start = 4.dp).alignByBaseline(),
                        style = TextStyle(
                            fontSize = (10 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            fontWeight = FontWeight(300),
                            textAlign = TextAlign.Start,
                        )
                    )

                    Box(
                        modifier = Modifier.padding(7.dp).size(2.dp)
                            .clip(RoundedCornerShape(50))
                            .background(colorResource(R.color.light_gray_color))
                    )

                    // A null distance falls back to the Int 0, which prints as "0". Otherwise the
                    // text comes from toIntOrFloatString. The final toString lets both branches of
                    // the elvis produce text.
                    Text(
                        text = (historyItem.distance?.toIntOrFloatString() ?: 0).toString(),
                        color = colorResource(R.color.black_text_400),
                        modifier = Modifier.alignByBaseline(),
                        style = TextStyle(
                            fontSize = (12 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            fontWeight = FontWeight(600),
                            textAlign = TextAlign.Start,
                        )
                    )
                    // The unit is read from SharedPreference on each composition of this card, so
                    // the same distance number can carry a different unit label after the
                    // preference changes.
                    Text(
                        text = SharedPreference.getDistanceUnit(context),
                        color = colorResource(R.color.light_gray_color),
                        modifier = Modifier.padding(start = 4.dp).alignByBaseline(),
                        style = TextStyle(
                            fontSize = (10 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            fontWeight = FontWeight(300),
                            textAlign = TextAlign.Start,
                        )
                    )
                }
            }
        }
    }
}
