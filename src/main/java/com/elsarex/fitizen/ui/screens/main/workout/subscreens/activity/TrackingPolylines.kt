/*
 * Draws the recorded route as polylines, one for each tracking list, but only once a start
 * position exists. Active lists use the polyline colour and inactive ones black_text_400.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.colorResource

import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.TrackerPoint
import com.google.maps.android.compose.Polyline

private class TrackingPolylines(
    private val startPosition: MutableState<TrackerPoint?>,
    private val viewModel: ActivityViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (startPosition.value != null) {
            // Each list becomes its own polyline, so active and inactive stretches are drawn
            // separately.
            viewModel.trackingLists.value.forEach { point ->
                Polyline(
                    points = point.points,
                    color = if (point.active) colorResource(R.color.polyline_color) else colorResource(
                        R.color.black_text_400
                    )
                )
            }
        }
    }
}
