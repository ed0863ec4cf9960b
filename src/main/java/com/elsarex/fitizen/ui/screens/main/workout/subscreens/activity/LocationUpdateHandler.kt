/*
 * Turns each location fix into a camera move and, once tracking has started, a recorded point. The
 * first fix only sets the start position and switches on the map properties. Later fixes are
 * passed to the view model only while isStart is true. Each point is marked active by the timer
 * state.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity

import android.location.Location

import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.data.model.TrackerPoint
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType

class LocationUpdateHandler(
    private val isTimerRunning: MutableState<Boolean>,
    private val cameraPositionState: CameraPositionState,
    private val isStart: MutableState<Boolean>,
    private val viewModel: ActivityViewModel,
    private val startPosition: MutableState<TrackerPoint?>,
    private val properties: MutableState<MapProperties>
) : (Location) -> Unit {
    override fun invoke(location: Location) {
        val point = LatLng(location.latitude, location.longitude)
        // A point is active only while the timer runs, so points taken while paused are stored as
        // inactive.
        val trackerPoint = TrackerPoint(point, isTimerRunning.value == true)
        // Recenters on every fix but keeps the zoom the user currently has.
        cameraPositionState.position = CameraPosition.fromLatLngZoom(
            point,
            cameraPositionState.position.zoom
        )
        // The map properties are set only on the first fix, since startPosition is non-null
        // afterwards.
        if (startPosition.value == null) {
            properties.value = MapProperties(
                maxZoomPreference = 19f,
                mapType = MapType.NORMAL,
                isMyLocationEnabled = true
            )
            startPosition.value = trackerPoint
        } else if (isStart.value) {
            viewModel.addTrackingPoint(trackerPoint)
            viewModel.getTrackingLists()
        }
    }
}
