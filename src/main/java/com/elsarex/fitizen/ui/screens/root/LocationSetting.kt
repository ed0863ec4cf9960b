package com.elsarex.fitizen.ui.screens.root

import android.app.Activity
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

/**
 * Checks whether the device's location settings allow high-accuracy fixes. When they don't and
 * Play services can fix it, [onRequest] gets the system dialog that turns location on.
 */
fun checkLocationSetting(activity: Activity, onRequest: (IntentSenderRequest) -> Unit) {
    val locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
    val settingsRequest = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build()
    LocationServices.getSettingsClient(activity).checkLocationSettings(settingsRequest)
        .addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                onRequest(IntentSenderRequest.Builder(exception.resolution).build())
            }
        }
}
