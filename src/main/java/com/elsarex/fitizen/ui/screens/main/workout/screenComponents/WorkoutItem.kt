/*
 * Renders one workout as a tappable row: a rounded card with the workout's remote thumbnail under
 * a dark overlay, plus a type badge, the name, a subtitle and, for blocked workouts, an upgrade
 * tag. A tap either opens the item or, in delete mode, toggles this item's selection. That
 * selection is mirrored into a counter the caller supplies and reported through onDeleteSelect. In
 * delete mode the card narrows and a selection icon appears beside it.
 */
package com.elsarex.fitizen.ui.screens.main.workout.screenComponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter

import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.MyWorkout
import com.elsarex.fitizen.utils.fontScale

/**
 * Callers that need a running selection count pass their own deleteNumber. Without one, the
 * default is a new state object each time this function runs, so no count is shared. deleteAll
 * only changes how the icon looks; it never touches deleteSelect or the counter.
 */
@Composable
fun WorkoutItem(
    myWorkout: MyWorkout,
    showDelete: Boolean = false,
    deleteNumber: MutableState<Int> = mutableIntStateOf(0),
    deleteAll: Boolean = false,
    onDeleteSelect: (Boolean) -> Unit = {},
    onItemClick: () -> Unit = {}
) {
    // Selection lives in this item and is remembered without keys. It survives recompositions
    // while the item stays composed, including when showDelete is switched off and on again.
    val deleteSelect = remember { mutableStateOf(false) }

    val modifier = Modifier
        .fillMaxWidth()
        .height(130.dp)
        .clip(RoundedCornerShape(16.dp))

    // The click lambda is rebuilt only when one of these keys changes. deleteSelect is the same
    // remembered object on every pass, so it never forces a rebuild by itself.
    val onClick = remember(
        showDelete,
        deleteSelect,
        deleteNumber,
        onDeleteSelect,
        onItemClick
    ) {
        {
            // In delete mode a tap never calls onItemClick; it only flips the selection.
            if (showDelete) {
                deleteSelect.value = !deleteSelect.value

                // Each tap adjusts the counter by exactly one step, so it equals the number of
                // selected items as long as every toggle runs through here. Example: with
                // deleteNumber at 2, tapping an unselected item sets deleteSelect to true, raises
                // the count to 3 and calls onDeleteSelect(true). Tapping it again drops the count
                // back to 2 and calls onDeleteSelect(false).
                if (deleteSelect.value) {
                    deleteNumber.value += 1
                } else {
                    deleteNumber.value -= 1
                }
                onDeleteSelect(deleteSelect.value)
            } else {
                onItemClick()
            }
        }
    }

    Row(
        modifier = modifier.clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // In delete mode the card takes 90% of the row width, leaving room for the 24dp icon after
        // the row's 12dp spacing.
        Card(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(if (showDelete) .9f else 1f),
            shape = RoundedCornerShape(16.dp)
        ) {
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                // Coil loads thumbnailImg asynchronously and shows the bundled drawable if loading
                // fails. FillBounds stretches the image to the card without keeping its aspect
                // ratio.
                Image(
                    painter = rememberAsyncImagePainter(
                        model = myWorkout.thumbnailImg,
                        error = painterResource(R.drawable.img_advanced_exercises)
                    ),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )

                // This box is drawn after the image, so it sits on top and darkens the image with
                // 50% black behind the white text.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = colorResource(R.color.black).copy(alpha = 0.5f))
                )

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 16.dp, top = 34.dp, end = 16.dp)
                ) {
                    // The oversized corner radius is clamped to half the 22dp height, which gives
                    // the badge a pill shape.
                    Box(
                        modifier = Modifier
                            .height(22.dp)
                            .background(
                                color = colorResource(R.color.black_600).copy(alpha = 0.6f),
                                shape = RoundedCornerShape(9999.dp)
                            )
                            .padding(horizontal = 12.dp)
                    ) {
                        Text(
                            text = "${myWorkout.workoutType}",
                            modifier = Modifier
                                .align(Alignment.Center),
                            fontSize = 12.sp / fontScale,
                            style = TextStyle(
                                color = colorResource(R.color.white),
                                fontWeight = FontWeight.W600,
                                fontFamily = FontFamily(Font(R.font.inter_regular)),
                                letterSpacing = 0.4.sp / fontScale,
                                textAlign = TextAlign.Center,
                                lineHeight = 18.sp / fontScale,
                            )
                        )
                    }

                    Text(
                        text = "${myWorkout.name}",
                        modifier = Modifier
                            .padding(vertical = 10.dp),
                        fontSize = 18.sp / fontScale,
                        style = TextStyle(
                            color = colorResource(R.color.white),
                            fontWeight = FontWeight.W700,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            letterSpacing = 0.5.sp / fontScale,
                            lineHeight = 28.sp / fontScale,
                        )
                    )

                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "${myWorkout.subTitle}",
                            modifier = Modifier
                                .padding(end = 6.dp),
                            color = colorResource(R.color.calendar_background_color),
                            fontSize = 12.sp / fontScale,
                            style = TextStyle(
                                fontWeight = FontWeight.W400,
                                fontFamily = FontFamily(Font(R.font.inter_regular)),
                                letterSpacing = 0.4.sp / fontScale,
                                textAlign = TextAlign.Center,
                                lineHeight = 18.sp / fontScale,
                            )
                        )

                        // Only a blockWorkout value of 1 adds the dot separator and the upgrade
                        // tag. Any other value shows the subtitle alone.
                        when (myWorkout.blockWorkout) {
                            1 -> {
                                Box(
                                    modifier = Modifier
                                        .size(4.dp)
                                        .background(
                                            colorResource(R.color.calendar_background_color),
                                            CircleShape
                                        )
                                )
                                // This fixed 6dp gap matches the subtitle's end padding, so the
                                // dot sits evenly between the subtitle and the tag.
                                Spacer(modifier = Modifier.width(6.dp))

                                NeedUpgradeTag(22.dp, 4.dp, 12.dp)
                            }
                        }
                    }
                }
            }
        }

        // The icon exists only in delete mode. It uses the filled icon and the delete colour when
        // either this item is selected or deleteAll is true, and the unselected icon in light gray
        // otherwise.
        if (showDelete) {
            Icon(
                painter = painterResource(
                    if (deleteSelect.value || deleteAll) R.drawable.icon_delete_fill
                    else R.drawable.icon_unselect_delete
                ),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                tint = colorResource(
                    if (deleteSelect.value || deleteAll) R.color.delete_account_button_text_color
                    else R.color.light_gray_color
                )
            )
        }
    }
}
