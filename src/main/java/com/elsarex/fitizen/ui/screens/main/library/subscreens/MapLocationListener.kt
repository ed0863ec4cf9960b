/*
 * Handles each location update on the activity map. It recentres the camera on the new position
 * while keeping the current zoom, and wraps the position in a TrackerPoint that is flagged active
 * only while the timer runs. The first update only stores the start point and turns on the map
 * properties with the my-location layer, which also lets PolylinesContent start drawing. Later
 * updates are added to the view model's tracking data, and its lists refreshed, only while isStart
 * is true.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import android.location.Location

import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.data.model.TrackerPoint
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType

class MapLocationListener(
    private val isTimerRunning: MutableState<Boolean>,
    private val cameraPositionState: CameraPositionState,
    private val isStart: MutableState<Boolean>,
    private val viewModel: ActivityViewModel,
    private val startPositionDelegate: MutableState<TrackerPoint?>,
    private val propertiesDelegate: MutableState<MapProperties>
) : (Location) -> Unit {
    override fun invoke(location: Location) {
        val p = LatLng(location.latitude, location.longitude)
        val trackerPoint = TrackerPoint(
            latLng = p,
            active = isTimerRunning.value == true
        )
        cameraPositionState.position =
            CameraPosition.fromLatLngZoom(p, cameraPositionState.position.zoom)
        // The start position is null until the first fix arrives, so that first fix is never added
        // as a tracking point.
        if (startPositionDelegate.value == null) {
            propertiesDelegate.value = MapProperties(
                isMyLocationEnabled = true,
                mapType = MapType.NORMAL,
                maxZoomPreference = 19f
            )
            startPositionDelegate.value = trackerPoint
        } else {
            if (isStart.value) {
                viewModel.addTrackingPoint(trackerPoint)
                viewModel.getTrackingLists()
            }
        }
    }
}
