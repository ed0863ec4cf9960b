/*
 * Renders one workout card for a custom program day: a thumbnail with the workout name over it,
 * and beside it the exercise count, the total time and a numbered exercise list. ProgramDayWorkout
 * lays out the card and hands the picture to WorkoutImage. The card is a drag source whose payload
 * is its item index as plain text. The caller-owned isShowMore state decides how many exercises
 * are listed, and a long press sets it before the drag begins.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.screenComponents

import android.content.ClipData
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.draganddrop.dragAndDropSource
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropTransferData
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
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
import com.elsarex.fitizen.data.model.requestModel.CustomProgramDayWorkout
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.optString

/**
 * isShowMore set to true means collapsed, so only the first three exercises are listed. The caller
 * owns this state, so any change made here recomposes everything else that reads it. itemIndex is
 * sent as text, so a drop target must parse it back into an Int.
 */
@Composable
fun ProgramDayWorkout(isShowMore: MutableState<Boolean>, workout: CustomProgramDayWorkout, itemIndex: Int) {
    // DRAG_FLAG_GLOBAL lets the drag cross window boundaries. The clip label "workout index" only
    // describes the data, and the payload is the index string, for example "2" for the third item.
    Row(
        modifier = Modifier
            .padding(vertical = 16.dp)
            .dragAndDropSource {
                // Long press collapses the list and starts dragging this workout's index
                detectTapGestures(
                    onLongPress = {
                        isShowMore.value = true
                        startTransfer(
                            DragAndDropTransferData(
                                ClipData.newPlainText(
                                    "workout index",
                                    itemIndex.toString()
                                ),
                                flags = View.DRAG_FLAG_GLOBAL
                            )
                        )
                    }
                )
            }
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.Top
    ) {
        // The image has a fixed size of 148 by 111 dp on the left, and the text column takes the
        // width left after the 12 dp spacer.
        WorkoutImage(workout.thumbnailImg, workout.name)

        Spacer(modifier = Modifier.width(12.dp))

        // The 111 dp minimum matches the thumbnail height, so the column is at least as tall as
        // the image even when it lists few exercises.
        Column(
            modifier = Modifier.requiredHeightIn(min = 111.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The exercise count is formatted into the title string. A null list counts as 0,
                // so a card without exercises still shows a title.
                Text(
                    text = stringResource(
                        id = R.string.exercise_workout_title,
                        workout.listExercise?.size ?: 0
                    ),
                    style = TextStyle(
                        color = colorResource(id = R.color.bell_notification_color),
                        fontSize = (10f / fontScale).sp,
                        fontWeight = FontWeight.W700,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                        letterSpacing = (0.4 / fontScale).sp,
                        lineHeight = (16f / fontScale).sp
                    )
                )

                // Every text size here is its design value divided by fontScale, so 10 becomes 8
                // sp when fontScale is 1.25.
                Text(
                    text = workout.totalTime.optString(),
                    style = TextStyle(
                        color = colorResource(id = R.color.app_main_color),
                        fontSize = (10f / fontScale).sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                        letterSpacing = (0.4 / fontScale).sp,
                        lineHeight = (16f / fontScale).sp
                    )
                )
            }

            // When the list is null, nothing below is drawn: no exercise rows and no toggle.
            workout.listExercise?.let { list ->
                for (i in list.indices) {
                    // Index 3 is the first one cut, so a collapsed list of 5 prints items 1 to 3
                    // and stops, while an expanded list prints all 5. Lists of 3 or fewer never
                    // reach this break.
                    if (i > 2 && isShowMore.value)
                        break

                    // Entries are numbered from 1 because i is zero-based.
                    Text(
                        text = "${i + 1}. ${list[i].name.optString()}",
                        modifier = Modifier.padding(start = 4.dp),
                        style = TextStyle(
                            color = colorResource(id = R.color.grey_text_button_color),
                            fontSize = (12f / fontScale).sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            letterSpacing = (0.4 / fontScale).sp,
                            lineHeight = (18f / fontScale).sp
                        )
                    )
                }

                // The toggle appears only when there is something to hide, which means more than
                // three exercises. With exactly three, the collapsed and expanded views would look
                // the same.
                if (list.size > 3) {
                    // This flexible spacer takes any leftover column height before the toggle, so
                    // extra space falls above the toggle and not below it.
                    Spacer(modifier = Modifier.weight(1f))

                    // A click flips the shared flag, and the label and icon below both read that
                    // same value.
                    Row(modifier = Modifier.clickable {
                        isShowMore.value = !isShowMore.value
                    }, verticalAlignment = Alignment.CenterVertically) {
                        // The label follows the current state: while collapsed (true) it shows
                        // show_more, and while expanded (false) it shows show_less.
                        Text(
                            text = if (isShowMore.value)
                                stringResource(id = R.string.show_more)
                            else stringResource(
                                id = R.string.show_less
                            ),
                            style = TextStyle(
                                color = colorResource(id = R.color.app_main_color),
                                fontSize = (12f / fontScale).sp,
                                fontWeight = FontWeight.W600,
                                fontFamily = FontFamily(Font(R.font.inter_medium)),
                                letterSpacing = (0.4 / fontScale).sp,
                                lineHeight = (18f / fontScale).sp
                            )
                        )

                        // The icon follows the same flag: a down arrow while collapsed and an up
                        // arrow while expanded.
                        Icon(
                            painter = painterResource(
                                id = if (isShowMore.value)
                                    R.drawable.ic_down_round
                                else R.drawable.ic_up
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = colorResource(id = R.color.app_main_color)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws a 148 by 111 dp thumbnail with rounded corners, a dark gradient and the workout name at
 * its bottom-left. Box children draw in order, so the gradient covers the image and the text sits
 * on top of both.
 */
@Composable
fun WorkoutImage(thumbnailUrl: String?, name: String?) {
    // Clipping the Box rounds the corners of the image and the gradient together. BottomStart
    // alignment puts the smaller name text in the bottom-left corner.
    Box(
        modifier = Modifier
            .size(width = 148.dp, height = 111.dp)
            .clip(RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.BottomStart
    ) {
        // Coil loads the URL asynchronously, and if the load fails the bundled drawable is shown
        // instead. FillBounds stretches the picture to 148 by 111 dp without keeping its aspect
        // ratio.
        Image(
            painter = rememberAsyncImagePainter(
                model = thumbnailUrl,
                error = painterResource(id = R.drawable.img_advanced_exercises)
            ),
            contentDescription = null,
            modifier = Modifier.size(width = 148.dp, height = 111.dp),
            contentScale = ContentScale.FillBounds
        )

        // The vertical gradient runs from transparent at the top, through 32%, to 80% black at the
        // bottom, which darkens the area behind the name text.
        Box(
            modifier = Modifier
                .size(width = 148.dp, height = 111.dp)
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            colorResource(id = R.color.black).copy(alpha = 0f),
                            colorResource(id = R.color.black).copy(alpha = 0.32f),
                            colorResource(id = R.color.black).copy(alpha = 0.8f)
                        )
                    )
                )
        )

        // Long names are cut to two lines with an ellipsis, and the 12 dp vertical padding keeps
        // the text off the bottom edge.
        Text(
            text = name.optString(),
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 12.dp),
            style = TextStyle(
                color = colorResource(id = R.color.calendar_loading_bar_color),
                fontSize = (12f / fontScale).sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                letterSpacing = (0.4 / fontScale).sp,
                lineHeight = (18f / fontScale).sp,
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}
