/*
 * Shows a read-only, pill-shaped date-of-birth field for the edit-profile screen. It takes a
 * dash-separated date string, splits it, reverses the order of the parts and shows them as three
 * slots separated by slashes. The component keeps no date state of its own: a tap anywhere on the
 * field only calls onClick, and the caller must feed any new date back through value. When
 * errorText is not empty, the message appears under the field, and every text size is divided by
 * fontScale.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.editProfile.screenComponent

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.fontScale

@Composable
fun EditProfileDateOfBirthInput(
    label: String,
    onClick: () -> Unit,
    modifier :Modifier = Modifier,
    value: String,
    errorText: String = "",
) {
    // Splitting "1990-05-17" gives ["1990", "05", "17"], while an empty value gives one empty
    // part, so every slot stays blank.
    val dayMonthYear = value.split("-")

    // The dash-separated parts are shown in reverse order
    val displayText = mutableListOf("", "", "")
    // Each part at index i goes to slot 2 - i, so "1990-05-17" shows as 17 / 05 / 1990. With fewer
    // than three parts, the lower slots keep their empty defaults. Callers must pass no more than
    // three parts, because only slots 0 to 2 exist.
    dayMonthYear.withIndex().forEach {
        displayText[displayText.size - 1 - it.index] = it.value.trim()
    }

    Box {


        Column(modifier = modifier) {
            Text(
                text = label,
                style = TextStyle(
                    color = colorResource(R.color.grey_text_button_color),
                    fontSize = 14.sp / fontScale,
                    fontFamily = FontFamily(Font(R.font.inter_regular))
                ),
            )
            Spacer(modifier = Modifier.height(8.dp))
            // A corner radius far larger than half the 50dp height gives the field fully rounded
            // ends.
            val shape = RoundedCornerShape(9999.dp)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .background(Color.White, shape)
                    .border(
                        width = 1.dp,
                        color = colorResource(R.color.border_line_navigation),
                        shape = RoundedCornerShape(9999.dp)
                    )
                    .clickable(
                        onClick = onClick, indication = null,
                        interactionSource = remember {
                            // Because indication is null, a tap shows no ripple. The interaction
                            // source is remembered, so the same instance survives recomposition.
                            MutableInteractionSource()
                        }
                    )
                    .padding(start = 16.dp, end = 16.dp),
            ) {
                Row(
                    modifier = Modifier.align(Alignment.CenterStart),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The first slot has a fixed width so the first slash stays in the same place
                    // whether the part has one digit or two.
                    Text(
                        modifier = Modifier.width(width = 22.dp),
                        text = displayText[0], style = TextStyle(
                            color = colorResource(R.color.app_main_color),
                            fontSize = 14.sp/ fontScale,
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold))
                        )
                    )
                    Text(
                        text = "/", style = TextStyle(
                            color = colorResource(R.color.app_main_color),
                            fontSize = 14.sp/ fontScale,
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold))
                        )
                    )
                    // The middle slot widens to 28dp only when its text is not blank and is not a
                    // number, such as "May". A numeric part like "05" or a blank one keeps 22dp.
                    Text(modifier = Modifier
                        .padding(start = 4.dp)
                        .width(
                            if (displayText[1].toIntOrNull() == null && !displayText[1].isBlank()) 28.dp
                            else 22.dp
                        ), text = displayText[1], style = TextStyle(
                        color = colorResource(R.color.app_main_color),
                        fontSize = 14.sp/ fontScale,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold))
                    )
                    )
                    Text(
                        text = "/", style = TextStyle(
                            color = colorResource(R.color.app_main_color),
                            fontSize = 14.sp/ fontScale,
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold))
                        )
                    )
                    // The last slot has no fixed width, so a four-digit year takes as much room as
                    // it needs.
                    Text(modifier = Modifier.padding(start = 4.dp), text = displayText[2], style = TextStyle(
                        color = colorResource(R.color.app_main_color),
                        fontSize = 14.sp/ fontScale,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold))
                    ))
                }
            }
            // errorText defaults to empty, and in that case neither the spacer nor the message is
            // added, so the column ends at the field.
            if (errorText.isNotEmpty()) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = errorText, style = TextStyle(
                        color = colorResource(id = R.color.error_text_color),
                        fontSize = 12.sp / fontScale,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        lineHeight = 18.sp / fontScale
                    )
                )
            }

        }
    }
}
