/*
 * Draws a day's progress bar: a fixed 42 x 6 dp rounded track with an inner fill as wide as the
 * given fraction.
 */
package com.elsarex.fitizen.ui.screens.main.home.screenComponent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.elsarex.fitizen.R

/**
 * A day's done bar in the calendars: a 42 x 6 dp track filled to progress, a 0..1 fraction.
 */
@Composable
fun ProgressLoadingBar(progress: Float) {
    // The clip comes before the background, so both the track and the inner fill get the 3 dp
    // rounded corners.
    Box(
        modifier = Modifier
            .width(42.dp)
            .height(6.dp)
            .clip(RoundedCornerShape(3.dp))
            .background(colorResource(R.color.light_gray_color))
    ) {
        // coerceIn clamps the fraction: -0.2 draws an empty bar, 1.5 a full one, and 0.5 fills 21
        // of the 42 dp.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(progress.coerceIn(0f, 1f))
                .background(colorResource(R.color.calendar_loading_bar_color))
        )
    }
}
