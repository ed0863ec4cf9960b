/*
 * Renders one row that pairs a quantity with its caption, both vertically centered, using the
 * bundled Inter fonts and color resources.
 */
package com.elsarex.fitizen.ui.screens.main.home.screenComponent

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.fontScale

/**
 * Both strings are shown exactly as passed, with no formatting or fallback, so an empty string
 * leaves that text blank.
 */
@Composable
fun ProgressCalendarBottomItem(quantityNumber: String, title: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Font size and line height are divided by the shared fontScale, so a larger value shrinks
        // the text; with a fontScale of 2, this becomes 7sp on a 10sp line.
        Text(
            text = quantityNumber, color = colorResource(
                id = R.color.calendar_button_color
            ), style = TextStyle(
                fontSize = (14 / fontScale).sp,
                fontWeight = FontWeight(600),
                fontFamily = FontFamily(
                    Font(
                        R.font.inter_semi_bold
                    )
                ),
                lineHeight = (20 / fontScale).sp,
            )
        )

        // The Spacer has no size of its own, so its start padding alone makes the 8dp gap between
        // the two texts.
        Spacer(modifier = Modifier.padding(start = 8.dp))
        // The caption is scaled the same way as the quantity, so it stays smaller at every
        // fontScale.
        Text(
            text = title, color = colorResource(
                id = R.color.calendar_bottom_text_gray_color
            ), style = TextStyle(
                fontSize = (10 / fontScale).sp,
                fontWeight = FontWeight(400),
                fontFamily = FontFamily(
                    Font(
                        R.font.inter_regular
                    )
                ),
                lineHeight = (15 / fontScale).sp,

                )
        )
    }
}
