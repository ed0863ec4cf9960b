/*
 * Draws a single workout card: a 50dp image on the left and, beside it, a title above one row of
 * details. The caller passes every value as a ready-made string plus a Painter. The composable
 * only lays them out, adding fixed "hr" and "kcal" unit labels from string resources and
 * separating time, calories and level with small dots. Every font size and line height is divided
 * by the value from getFontScale, so text gets smaller as that value rises.
 */
package com.elsarex.fitizen.ui.screens.main.home.screenComponent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.getFontScale

/**
 * Holds no state of its own, so the same arguments always draw the same card. An empty string
 * still leaves its Text slot, and the unit labels and dots are shown around it.
 */
@Composable
fun RecentWorkOutItem(
    image: Painter,
    workoutTitle: String,
    workOutTime: String,
    workOutKcal: String,
    workOutLevel: String
) {
    // The Box and the Image share this size so that the picture fills its slot exactly.
    val imageSize = 50.dp

    val shape = RoundedCornerShape(12.dp)

    // The border uses the same 12dp corner radius as the card shape, so the outline follows the
    // rounded clip. Zero elevation leaves that outline as the only edge of the card.
    Card(
        modifier = Modifier
            .border(1.dp, colorResource(R.color.calendar_background_color), shape = RoundedCornerShape(12.dp))
            .wrapContentHeight(),
        shape = shape,
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(imageSize)
                    .border(0.dp, shape = RoundedCornerShape(8.dp), color = Color.Transparent),
                contentAlignment = Alignment.Center,
            )

            {
                // ContentScale.Fit keeps the image's aspect ratio inside the 50dp square, and the
                // Box centres it. For example, a 2:1 image is drawn 50dp wide and 25dp tall.
                Image(
                    painter = image,
                    contentDescription = null,
                    modifier = Modifier.size(imageSize),
                    contentScale = ContentScale.Fit

                )


            }
            Column(modifier = Modifier.padding(start = 8.dp)
                .fillMaxHeight()) {
                // Sizes are worked out at each draw. If getFontScale returns 1.25, the 14f size
                // becomes 11.2sp and the 18 line height becomes 14.4sp. If it returns 1.0, the
                // sizes stay at 14sp and 18sp.
                Text(
                    text =workoutTitle,
                    color = colorResource(R.color.black),
                    fontSize = (14f / getFontScale()).sp,
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                    style = TextStyle(lineHeight = (18 / getFontScale()).sp),
                    )
                // Padding on an empty Spacer works as a fixed 5dp vertical gap between the title
                // and the detail row.
                Spacer(modifier = Modifier.padding(top = 5.dp))
                // Centring the row vertically lines up the 12sp values, the 10sp labels and the
                // 2dp dots on one axis, even though their heights differ.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text =workOutTime,
                        color = colorResource(R.color.work_out_time_text_color),
                        fontSize = (12f / getFontScale()).sp,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                        style = TextStyle(lineHeight = (14f / getFontScale()).sp)
                    )
                    // Inside the Row, start padding gives each Spacer a 5dp width, so every item
                    // in the row is set 5dp apart.
                    Spacer(modifier = Modifier.padding(start  =5.dp))
                    // The unit is drawn as its own smaller, lighter Text, so workOutTime should
                    // hold only the number.
                    Text(
                        text = stringResource(R.string.hr),
                        color = colorResource(R.color.work_out_time_unit_text_color),
                        fontSize = (10f / getFontScale()).sp,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                        style = TextStyle(lineHeight = (14f / getFontScale()).sp)
                    )
                    Spacer(modifier = Modifier.padding(start  =5.dp))
                    // This is a 2dp circle that separates the time group from the calories group.
                    // The second dot below separates calories from level.
                    Box(
                        modifier = Modifier
                            .size(2.dp)
                            .background(colorResource(R.color.work_out_time_unit_text_color), CircleShape)
                    )
                    Spacer(modifier = Modifier.padding(start  =5.dp))
                    Text(
                        text = workOutKcal,
                        color = colorResource(R.color.work_out_time_text_color),
                        fontSize = (12f / getFontScale()).sp,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                        style = TextStyle(lineHeight = (14f / getFontScale()).sp)
                    )
                    Spacer(modifier = Modifier.padding(start  =5.dp))
                    Text(
                        text = stringResource(R.string.kcal),
                        color = colorResource(R.color.work_out_time_unit_text_color),
                        fontSize = (10f / getFontScale()).sp,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                        style = TextStyle(lineHeight = (14f / getFontScale()).sp)
                    )
                    Spacer(modifier = Modifier.padding(start  =5.dp))
                    Box(
                        modifier = Modifier
                            .size(2.dp)
                            .background(colorResource(R.color.work_out_time_unit_text_color), CircleShape)
                    )
                    Spacer(modifier = Modifier.padding(start  =5.dp))
                    // The level is drawn in the unit colour at 10sp, not in the value style used
                    // for time and kcal, so it reads as secondary text.
                    Text(
                        text = workOutLevel,
                        color = colorResource(R.color.work_out_time_unit_text_color),
                        fontSize = (10f / getFontScale()).sp,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                        style = TextStyle(lineHeight = (14f / getFontScale()).sp)
                    )
                }
            }
        }
    }
}
