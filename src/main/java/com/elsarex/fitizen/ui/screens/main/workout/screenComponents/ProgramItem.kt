/*
 * Renders one program card for a list: a thumbnail with a dark scrim, the program name and a
 * workouts/duration line, plus a selection icon beside the card in delete mode. A tap either
 * toggles this item's own selection or, outside delete mode, calls onItemClick. Toggling also
 * moves the deleteNumber counter by one and reports the new state through onDeleteSelect. The
 * caller owns showDelete, deleteNumber and deleteAll, while each item keeps its own selection in
 * remembered local state.
 */
package com.elsarex.fitizen.ui.screens.main.workout.screenComponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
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
import com.elsarex.fitizen.data.model.responseModel.ProgramData
import com.elsarex.fitizen.utils.fontScale

/**
 * Pass the same deleteNumber to every item so the counts add up across the list. deleteAll only
 * changes how the icon looks; it leaves deleteSelect and the counter as they are.
 */
@Composable
fun ProgramItem(
    myProgram: ProgramData,
    showDelete: Boolean = false,
    deleteNumber: MutableState<Int> = mutableIntStateOf(0),
    deleteAll: Boolean = false,
    onDeleteSelect: (isSelected: Boolean) -> Unit = {},
    onItemClick: () -> Unit = {},
) {
    // Kept across recompositions but not reset when showDelete turns off, so a selection is still
    // there if delete mode is switched on again.
    val deleteSelect = remember { mutableStateOf(false) }
    // One shape both clips the row, which rounds the tap area, and shapes the card, so their
    // corners match.
    val clipShape = RoundedCornerShape(16.dp)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(130.dp)
            .clip(clipShape)
            .clickable {
                // In delete mode a tap flips the selection and adjusts the counter. Selecting
                // items A and B gives 2, and then deselecting A gives 1.
                if (showDelete) {
                    deleteSelect.value = !deleteSelect.value

                    if (deleteSelect.value) {
                        deleteNumber.value++
                    } else {
                        deleteNumber.value--
                    }

                    // Invoked after the flip, so the callback receives the new selection state.
                    onDeleteSelect.invoke(deleteSelect.value)
                } else {
                    onItemClick.invoke()
                }
            },
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Card(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(if (showDelete) 0.9f else 1f),
            shape = clipShape
        ) {

            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomStart) {

                // If loading thumbnailImg fails, the default program background drawable is shown
                // instead.
                val painter = rememberAsyncImagePainter(
                    model = myProgram.thumbnailImg,
                    error = painterResource(id = R.drawable.bg_program_detail_default)
                )
                Image(
                    painter = painter,
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )

                // A half-transparent black layer drawn between the image and the text, so the
                // white title stays readable on any thumbnail.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colorResource(R.color.black).copy(alpha = 0.5f))
                )

                // The outer Box aligns content to BottomStart, which places this text block at the
                // lower left of the card.
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Text(
                        text = myProgram.name.toString(),
                        modifier = Modifier.padding(vertical = 6.dp),
                        fontSize = (18 / fontScale).sp,
                        style = TextStyle(
                            color = colorResource(R.color.white),
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            letterSpacing = (0.5 / fontScale).sp,
                            lineHeight = (28 / fontScale).sp
                        )
                    )

                    Text(
                        text = "${myProgram.workouts} • ${myProgram.duration}",
                        modifier = Modifier.padding(end = 6.dp),
                        color = colorResource(R.color.calendar_background_color),
                        fontSize = (12 / fontScale).sp,
                        style = TextStyle(
                            fontWeight = FontWeight.Normal,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            letterSpacing = (0.4 / fontScale).sp,
                            lineHeight = (18 / fontScale).sp,
                            textAlign = TextAlign.Center,
                        ),
                    )
                }
            }
        }
        if (showDelete) {
            Icon(
                painter = painterResource(if (deleteSelect.value || deleteAll) R.drawable.icon_delete_fill else R.drawable.icon_unselect_delete),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                tint = colorResource(if (deleteSelect.value || deleteAll) R.color.delete_account_button_text_color else R.color.light_gray_color)
            )
        }
    }
}
