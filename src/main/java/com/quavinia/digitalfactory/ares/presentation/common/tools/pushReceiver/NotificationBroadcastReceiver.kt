package com.quavinia.digitalfactory.ares.presentation.common.tools.pushReceiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.createNotification
import com.quavinia.digitalfactory.ares.presentation.ui.trains.notification.PivNotificationUi

/**
 * Last receiver (priority 0) of the ordered push broadcasts: a screen that shows the message in
 * its banner aborts the broadcast first; when none did, the message becomes a system notification.
 * It is registered for one broadcast and unregisters itself.
 */
class NotificationBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val appContext = context.applicationContext
        appContext.unregisterReceiver(this)
        val extras = intent.extras ?: return
        val notification = when (intent.action) {
            BROADCAST_NOTIFICATION -> {
                val piv = extras.getParcelable<PivNotificationUi>(DATA_PUSH_BROAD_CAST) ?: return
                appContext.createNotification(
                    piv.trainType + " " + piv.trainNumber,
                    piv.trafficStatus,
                    false,
                    extras,
                    appContext.getString(R.string.suivi_train)
                )
            }
            LOCATION_BROADCAST_NOTIFICATION -> appContext.createNotification(
                extras.getString("LOCATION_DATA_PUSH_BROAD_CAST_TITLE").orEmpty(),
                extras.getString("LOCATION_DATA_PUSH_BROAD_CAST_CONTENT").orEmpty(),
                false,
                extras,
                appContext.packageName
            )
            else -> return
        }
        val manager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify((Math.random() * Int.MAX_VALUE).toInt(), notification)
    }

    companion object {
        const val LOCATION_BROADCAST_NOTIFICATION = "LOCATION_BROADCAST_NOTIFICATION"
    }
}
