/*
 * Draws pieces of a vertical workout progress indicator: a 20dp round marker with a ticker icon
 * and a 2dp-wide, 30dp-tall connecting line. Each is a grey track Box with a main-colour fill
 * whose height is the track height times progressHeight. A private helper also works out the time
 * of one exercise set.
 */
package com.elsarex.fitizen.ui.screens.main.workout.screenComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.elsarex.fitizen.R

// Time of one set in milliseconds: the total duration without the rests
// between sets, split evenly across the sets.
private fun getDoExerciseTime(
    duration: Long,
    set: Int,
    restTime: Int
): Long =
    (duration - (restTime * (set - 1))) / set * 1000


/**
 * The 20dp clip on a 20dp box makes a circle, and it also trims the inner fill. The caller's
 * modifier is chained after the fixed size, clip and background via then.
 */
@Composable
fun ClockProgressItem(modifier: Modifier = Modifier, progressHeight: Float) =
    Box(
        modifier = Modifier
            .size(20.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(colorResource(id = R.color.border_line_navigation))
            .then(modifier)
    ) {
        // A Box aligns children top-start by default, so the fill grows downward from the top. For
        // example, a progressHeight of 0.5 gives a 10dp fill.
        Box(
            modifier = Modifier
                .width(20.dp)
                .height((20 * progressHeight).dp)
                .background(colorResource(id = R.color.app_main_color))
        )
        // The icon is declared after the fill, so it is drawn on top of it. Padding inside the
        // 10dp size shrinks the drawn icon and nudges it off centre.
        Icon(
            painter = painterResource(id = R.drawable.ic_ticker),
            contentDescription = "Icon",
            modifier = Modifier
                .size(10.dp)
                .padding(start = 3.dp, bottom = 2.dp)
                .align(Alignment.Center),
            tint = colorResource(id = R.color.white)
        )
    }


/**
 * The line uses the same track-and-fill pattern as the marker, scaled to a 30dp height.
 */
@Composable
fun VerticalProgressLine(progressHeight: Float, modifier: Modifier = Modifier) =
    Box(
        modifier = Modifier
            .width(2.dp)
            .height(30.dp)
            .background(colorResource(id = R.color.border_line_navigation))
            .then(modifier)
    ) {
        // The fill is 30dp times progressHeight, measured from the top. For example, 0.5 gives
        // 15dp, and 1 fills the whole line.
        Box(
            modifier = Modifier
                .width(2.dp)
                .height((30 * progressHeight).dp)
                .background(colorResource(id = R.color.app_main_color))
        )
    }
