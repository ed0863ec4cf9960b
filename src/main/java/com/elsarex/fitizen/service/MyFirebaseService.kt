/*
 * Receives Firebase Cloud Messaging callbacks and acts on them. When the token changes, it passes
 * the new token to `MyFirebaseCloudMessageViewModel` for registration. When a message carries a
 * notification payload, it shows that payload as a high-priority system notification that opens
 * `MainActivity`. The view model is built by hand in `onCreate` from the Hilt-injected repository,
 * so token registration only happens once `onCreate` has run.
 */
package com.elsarex.fitizen.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.repository.auth.AuthRepository
import com.elsarex.fitizen.ui.screens.root.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MyFirebaseService : Hilt_MyFirebaseService() {
    companion object {
        const val KEY_NOTIFICATION = "KEY_NOTIFICATION"
    }

    @Inject
    lateinit var authRepository: AuthRepository
    /**
     * Stays null until `onCreate`; the safe call in `onNewToken` skips registration while it is
     * null.
     */
    var viewModel: MyFirebaseCloudMessageViewModel? = null
    private val CHANNEL_ID = "FCMChannel"

    override fun onCreate() {
        super.onCreate()
        viewModel = MyFirebaseCloudMessageViewModel(authRepository)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Only messages with a notification payload produce a notification here; a message with
        // data only shows nothing.
        if (remoteMessage.data != null) {
            remoteMessage.notification?.let { sendNotification(it) }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        viewModel?.registerDeviceToken(token)
    }

    private fun sendNotification(notification: RemoteMessage.Notification) {
        val intent = Intent(this, MainActivity::class.java)
        // The activity receives the message body under this key, not the title.
        intent.putExtra(KEY_NOTIFICATION, notification.body)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Request code 0 with `FLAG_ONE_SHOT` makes the intent usable once; `FLAG_IMMUTABLE` is
        // required for pending intents on Android 12 and above.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_app)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.ic_app))
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setDefaults(Notification.DEFAULT_ALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setFullScreenIntent(pendingIntent, true)
            .setVisibility(Notification.VISIBILITY_PUBLIC)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels are required on Android 8 and above before `notify`; creating a channel that
        // already exists with the same id leaves it in place, so repeating this on every message
        // is harmless.
        val channel = NotificationChannel(
            CHANNEL_ID,
            "Notifications",
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationManager.createNotificationChannel(channel)

        // The fixed id 0 means each new notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(0, notificationBuilder.build())
    }
}
