/*
 * Draws one day cell of a horizontal progress calendar: a weekday label, a tappable circular day
 * number, and below it either a progress bar or a gray dot. The caller owns the selection and
 * progress state. The item only reads isSelected and progressPercentage and reports taps through
 * onClick, so the highlight changes only when the caller recomposes it with new values.
 */
package com.elsarex.fitizen.ui.screens.main.home.screenComponent

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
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
 * A null progressPercentage means there is no progress to show and yields an 8 dp gray dot; any
 * other value is treated as a percent.
 */
@Composable
fun ProgressCalendarDateItem(
    dayOfWeek: String,
    dayOfMonth: String,
    isSelected: Boolean,
    progressPercentage: Float?,
    onClick: () -> Unit
) {

    Column(
        modifier = Modifier
            .wrapContentWidth()
            .padding(top = 12.dp, bottom = 28.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val interFont = FontFamily(
            Font(R.font.inter_regular),
        )
        Text(
            modifier = Modifier.padding(bottom = 24.dp),
            text = dayOfWeek,
            style = TextStyle(
                fontSize = (12f / fontScale).sp,
                fontWeight = FontWeight(400),
                fontFamily = interFont,
                lineHeight = (18f / fontScale).sp
            ),
            color = colorResource(R.color.black_text_400)
        )
        // Selected days get a filled 32 dp circle, while unselected ones stay transparent but keep
        // the same tap area.
        Box(
            modifier = Modifier
                .size(32.dp)
                .background(
                    color = if (isSelected) colorResource(R.color.calendar_button_color) else Color.Transparent,
                    shape = CircleShape
                )
                .clip(CircleShape)
                .clickable { onClick() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                modifier = Modifier.padding(8.dp),
                text = dayOfMonth,
                color = if (isSelected) Color.White else Color.Black,
                fontSize = (12f / fontScale).sp,
                lineHeight = (18f / fontScale).sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
            )
        }

        // Padding on an empty Spacer acts as an 8 dp vertical gap.
        Spacer(Modifier.padding(top = 8.dp))
        // The fixed 20 by 42 dp slot keeps every cell the same height whether it shows a bar or a
        // dot.
        Box(
            modifier = Modifier
                .height(20.dp)
                .width(42.dp),
            contentAlignment = Alignment.TopCenter
        ) {
            // Progress is given in percent; the bar takes a 0..1 fraction
            if (progressPercentage != null)
                // For example, 75f becomes 0.75f.
                ProgressLoadingBar(progressPercentage / 100)
            else Box(
                modifier = Modifier
                    .size(8.dp)
                    .background(
                        color = colorResource(R.color.light_gray_color),
                        shape = CircleShape
                    )
            )
        }

    }
}
