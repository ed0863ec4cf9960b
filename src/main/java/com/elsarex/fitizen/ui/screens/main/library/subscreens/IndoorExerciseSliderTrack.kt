/*
 * Supplies the track for a Material 3 slider. The class is a composable that takes the
 * SliderState, so an instance can be passed where a track slot is expected; it draws
 * CustomSliderDefaults.Track with a 3 dp height.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import unnamed.CustomSliderDefaults

@OptIn(ExperimentalMaterial3Api::class)
class IndoorExerciseSliderTrack(
    private val trackColor: Int
): @Composable (SliderState) -> Unit {

    @Composable
    override fun invoke(sliderState: SliderState) {
        CustomSliderDefaults.Track(
            sliderState = sliderState,
            trackColor = colorResource(trackColor),
            trackHeight = 3.dp
        )
    }
}
