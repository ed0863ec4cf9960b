/*
 * Wraps LocationManager GPS updates behind one callback and adds distance and center helpers for
 * LatLng points. getCurrentLocation reuses one manager, swaps in a fresh listener on each call,
 * reports a cached fix first and then streams GPS fixes; stop removes that listener, so it belongs
 * after getCurrentLocation. The private currentLocation is shared by the seeding step and the
 * listener, so a position is reported only when it differs from the previous one. Missing
 * permission is routed through MainActivity's permission request before updates start.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle

import androidx.core.app.ActivityCompat

import com.elsarex.fitizen.ui.screens.root.MainActivity
import com.google.android.gms.maps.model.LatLng

import org.greenrobot.eventbus.EventBus

class LocationHelper {
    private var locationManager: LocationManager? = null
    private var locationListener: LocationListener? = null
    /**
     * Last position passed to the callback; null means nothing has been reported yet, which lets
     * the first fix through the comparison below.
     */
    private var currentLocation: LatLng? = null

    fun getCurrentLocation(
        context: Context,
        onLocationChanged: (location: Location) -> Unit
    ) {
        if (locationManager == null)
            locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        val isLocationEnabled = locationManager?.isLocationEnabled
        val isProviderEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER)

        // Unregisters the listener from a previous call so repeated calls do not leave several
        // listeners feeding old callbacks.
        locationListener?.let { locationManager?.removeUpdates(it) }
        locationListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                // Report only when either coordinate differs from the last reported position
                if (
                    currentLocation?.latitude != location.latitude ||
                    currentLocation?.longitude != location.longitude
                ) {
                    onLocationChanged.invoke(location)
                    currentLocation = LatLng(location.latitude, location.longitude)
                }
            }

            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
            }

            override fun onProviderEnabled(provider: String) {
            }

            override fun onProviderDisabled(provider: String) {
            }
        }

        // A null manager also counts as off here; the event is posted but the method still
        // continues.
        if (isLocationEnabled != true)
            EventBus.getDefault().post(LocationStatus(available = false))

        // Only a MainActivity context can ask for permission; with any other context nothing is
        // requested and the method returns without updates. The lambda receives whether permission
        // was granted, while provider state was read before the prompt.
        if (
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            (context as? MainActivity)?.requestLocationPermission {
                if (it && isProviderEnabled == true) {
                    var location =
                        locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    // If GPS has no cached fix, the passive provider's cached fix is tried
                    // instead.
                    if (location == null) location =
                        locationManager?.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
                    // The cached fix seeds the callback only when nothing was reported yet, so a
                    // repeat call does not replay an older position.
                    if (currentLocation == null && location != null) {
                        onLocationChanged(location)
                        currentLocation = LatLng(location.latitude, location.longitude)
                    }
                    // Zero minimum time and distance ask for every fix; the listener drops those
                    // at identical coordinates.
                    locationManager?.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        0L,
                        0f,
                        locationListener as LocationListener
                    )
                }
            }
            return
        }

        // With permission already held, the same seed-then-subscribe steps run directly; nothing
        // starts while GPS is disabled.
        if (isProviderEnabled == true) {
            val location = locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                ?: locationManager?.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
            if (currentLocation == null && location != null) {
                onLocationChanged(location)
                currentLocation = LatLng(location.latitude, location.longitude)
            }
            locationManager?.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                0L,
                0f,
                locationListener as LocationListener
            )
        }
    }

    fun stop(context: Context) {
        locationManager?.removeUpdates(locationListener as LocationListener)
    }

    companion object {
        /**
         * Location.distanceBetween puts the distance in metres at index 0 and, when the array is
         * long enough, initial and final bearings at 1 and 2, so three slots receive all of them.
         */
        fun calculateDistance(startPoint: LatLng, endPoint: LatLng): FloatArray {
            val res = floatArrayOf(0f, 0f, 0f)
            Location.distanceBetween(
                startPoint.latitude,
                startPoint.longitude,
                endPoint.latitude,
                endPoint.longitude,
                res
            )
            return res
        }

        /**
         * Plain arithmetic mean of the coordinates: points (10, 20) and (20, 40) give (15, 30).
         * Null or empty input gives null.
         */
        fun calculateCenter(points: List<LatLng>?): LatLng? {
            if (!points.isNullOrEmpty()) {
                val lat = points.map { it.latitude }.sum() / points.size
                val long = points.map { it.longitude }.sum() / points.size
                return LatLng(lat, long)
            }
            return null
        }
    }
}
