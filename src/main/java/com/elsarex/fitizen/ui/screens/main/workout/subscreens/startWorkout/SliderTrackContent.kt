/*
 * Composable function object that draws a slider track through CustomSliderDefaults.Track. It
 * resolves the stored color resource id to a Color at composition time and fixes the track height
 * at 3dp, so only the color varies between instances.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.annotation.ColorRes
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import unnamed.CustomSliderDefaults

@OptIn(ExperimentalMaterial3Api::class)
internal class SliderTrackContent(
    @ColorRes private val trackColor: Int,
) : @Composable (SliderState) -> Unit {

    @Composable
    override fun invoke(sliderState: SliderState) {
        CustomSliderDefaults.Track(
            sliderState = sliderState,
            trackColor = colorResource(trackColor),
            trackHeight = 3.dp
        )
    }
}
