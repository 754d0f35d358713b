/*
 * A foreground service handles one push per start. onCreate enters the foreground, onStartCommand
 * may post a notification and then requests a stop, and onDestroy undoes the foreground call.
 */
package com.quavinia.digitalfactory.ares.presentation.common.tools.pushReceiver

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.beginForegroundService
import com.quavinia.digitalfactory.ares.presentation.common.os.createNotification
import com.quavinia.digitalfactory.ares.presentation.common.os.stopForegroundService
import com.quavinia.digitalfactory.ares.presentation.ui.trains.notification.PivNotificationUi

/**
 * Posts the tracked-train notification when the app is in the background: the extras carry the
 * PivNotificationUi under DATA_PUSH_BROAD_CAST and are handed on to the notification's intent.
 */
class DefaultPushIntentService : Service() {

    /**
     * The service can only be started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // onCreate runs once per instance before the first onStartCommand, so foreground is
        // entered before any notification is posted.
        beginForegroundService(this, "Ma Gare SNCF", getString(R.string.default_notification_message), "108")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.extras
        // When the extras or the parcel are missing, nothing is posted, but the service still
        // stops below.
        extras?.getParcelable<PivNotificationUi>(DATA_PUSH_BROAD_CAST)?.let { piv ->
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // A random id stops this notification from replacing an earlier one.
            manager.notify(
                (Math.random() * Int.MAX_VALUE).toInt(),
                createNotification(
                    piv.trainType + " " + piv.trainNumber,
                    piv.trafficStatus,
                    false,
                    extras,
                    getString(R.string.suivi_train)
                )
            )
        }
        // stopSelf(startId) stops the service only when no later start is pending, so overlapping
        // starts are still handled.
        stopSelf(startId)
        // The service is not restarted after being killed, so an unhandled push is dropped.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        stopForegroundService(this)
        super.onDestroy()
    }
}
