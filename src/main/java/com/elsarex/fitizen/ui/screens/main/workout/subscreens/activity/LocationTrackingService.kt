/*
 * Runs location tracking as a foreground service whose low-importance notification reopens
 * MainActivity. onStartCommand creates the channel, goes foreground, then starts LocationHelper,
 * and each fix it reports is written to the package-level currentLocation; onDestroy stops those
 * updates. Bound clients reach the service instance through the binder.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.location.Location
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.elsarex.fitizen.R
import com.elsarex.fitizen.ui.screens.root.MainActivity
import com.google.android.gms.maps.model.LatLng

class LocationTrackingService : Service() {
    private val CHANNEL_ID = "ForegroundServiceChannel"
    private val binder = MyBinder()
    private val locationHelper = LocationHelper()

    inner class MyBinder : Binder() {
        // Clients in the same process cast the returned IBinder to this class to reach the running
        // service.
        fun getService(): LocationTrackingService = this@LocationTrackingService
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val input = intent?.getStringExtra("inputExtra")
        createNotificationChannel()
        val notificationIntent = Intent(this, MainActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        // FLAG_SINGLE_TOP reuses MainActivity when it is already on top instead of stacking a new
        // copy; FLAG_IMMUTABLE is required for pending intents on newer Android versions.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0, notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("Tracking Location")
            .setContentText(input)
            .setSmallIcon(R.drawable.ic_app)
            .setContentIntent(pendingIntent)
            .build()

        // From Android 13 the location foreground service type is passed explicitly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            startForeground(1, notification)
        } else {
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
        }

        // This assigns the top-level currentLocation, since the service has no member of that
        // name.
        getCurrentLocation { location ->
            currentLocation = LatLng(location.latitude, location.longitude)
        }

        // If the system kills the service, it is not recreated until something starts it again.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        locationHelper.stop(this)
        super.onDestroy()
    }

    private fun createNotificationChannel() {
        // This runs on every start; creating a channel with an existing id does not add a
        // duplicate.
        val serviceChannel = NotificationChannel(
            CHANNEL_ID,
            "Foreground Service Channel",
            NotificationManager.IMPORTANCE_LOW
        )
        val manager = getSystemService(NotificationManager::class.java)
        manager?.createNotificationChannel(serviceChannel)
    }

    private fun getCurrentLocation(
        onLocationChange: (location: Location) -> Unit
    ) {
        locationHelper.getCurrentLocation(context = this, onLocationChanged = onLocationChange)
    }

}
