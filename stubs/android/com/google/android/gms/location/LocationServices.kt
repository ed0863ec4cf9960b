// Stand-in for play-services-location's settings check (LocationServices.getSettingsClient). The served library
// asks the Google Play services app, which this host (Robolectric) lacks, so its check never answers here. This one
// answers from the device's LocationManager, as the service does: when the providers the requests need are off,
// the task fails with a ResolvableApiException whose resolution opens the system's location settings.
package com.google.android.gms.location

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class LocationRequest private constructor() {
    internal var accuracy = PRIORITY_BALANCED_POWER_ACCURACY

    fun setPriority(priority: Int): LocationRequest = apply { accuracy = priority }

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100
        const val PRIORITY_BALANCED_POWER_ACCURACY = 102

        @JvmStatic
        fun create() = LocationRequest()
    }
}

class LocationSettingsRequest private constructor(internal val requests: List<LocationRequest>) {
    class Builder {
        private val requests = mutableListOf<LocationRequest>()
        fun addLocationRequest(request: LocationRequest) = apply { requests += request }
        fun build() = LocationSettingsRequest(requests.toList())
    }
}

class LocationSettingsResponse internal constructor()

class SettingsClient internal constructor(private val activity: Activity) {
    fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> {
        val manager = activity.getSystemService(LocationManager::class.java)!!
        val needsGps = request.requests.any { it.accuracy == LocationRequest.PRIORITY_HIGH_ACCURACY }
        val usable = manager.isLocationEnabled && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            !needsGps && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
        if (usable) return Tasks.forResult(LocationSettingsResponse())
        val settings = PendingIntent.getActivity(activity, 0, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
            PendingIntent.FLAG_IMMUTABLE)
        return Tasks.forException(ResolvableApiException(
            Status(CommonStatusCodes.RESOLUTION_REQUIRED, "Location settings are off", settings)))
    }
}

object LocationServices {
    @JvmStatic
    fun getSettingsClient(activity: Activity) = SettingsClient(activity)
}
