/*
 * Draws the last activity's recorded route on a Google Map, one polyline per segment, colored by
 * whether that segment is active.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.elsarex.fitizen.R
import com.google.maps.android.compose.Polyline

@Composable
fun RunningWorkoutRoutes(viewModel: ActivityViewModel) {
    // Draws each tracked segment; inactive segments use a muted color
    viewModel.lastActivity.value?.coordinate?.forEach { item ->
        if (item != null) {
            // Nothing is drawn when lastActivity or its coordinate list is null, and null entries
            // inside the list are skipped.
            Polyline(
                points = item.points,
                color = colorResource(
                    if (item.active) R.color.polyline_color else R.color.black_text_400
                )
            )
        }
    }
}
