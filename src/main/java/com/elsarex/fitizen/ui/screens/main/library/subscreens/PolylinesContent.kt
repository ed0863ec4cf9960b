/*
 * Composable function object that draws the tracked route as map polylines, one for each list in
 * the view model's trackingLists. Each line is coloured by whether its segment was recorded while
 * active. Nothing is drawn until the start position has been set.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.colorResource

import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.TrackerPoint
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel
import com.google.maps.android.compose.Polyline

class PolylinesContent(
    private val startPositionDelegate: MutableState<TrackerPoint?>,
    private val viewModel: ActivityViewModel
) {
    @Composable
    operator fun invoke() {
        if (startPositionDelegate.value != null) {
            viewModel.trackingLists.value.forEach {
                Polyline(
                    points = it.points,
                    color = colorResource(id = if (it.active) R.color.polyline_color else R.color.black_text_400)
                )
            }
        }
    }
}
