/*
 * Holds two private composable lambdas that draw a custom slider's thumb and track, both tinted
 * with the app's orange color resource.
 */
package com.elsarex.fitizen.ui.screens.main.workout.screenComponents

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.elsarex.fitizen.R
import unnamed.CustomSliderDefaults

/**
 * Shows the received Int as the thumb label, so a value of 7 renders "7" in a 32 dp thumb.
 */
private val lambda1: @Composable (Int) -> Unit = { value: Int ->
    CustomSliderDefaults.Thumb(
        text = "$value",
        thumbColor = colorResource(R.color.app_orange_color),
        thumbSize = 32.dp,
    )
}

/**
 * SliderState is experimental Material 3 API, hence the opt-in; the track is drawn 3 dp high from
 * it.
 */
@OptIn(ExperimentalMaterial3Api::class)
private val lambda2: @Composable (SliderState) -> Unit = { sliderState: SliderState ->
    CustomSliderDefaults.Track(
        sliderState = sliderState,
        activeTrackColor = colorResource(R.color.app_orange_color),
        trackHeight = 3.dp,
    )
}
