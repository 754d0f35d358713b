/*
 * Turns a push carrying a station uic, URL, title, description and tag into either an in-app
 * broadcast or a system notification. onCreate puts the service in the foreground. onStartCommand
 * reads the five extras and hands them to sendNotifyBroadcast, which copies them into a Bundle
 * under LOCATION_* keys. In the foreground that bundle goes out as an ordered broadcast to a
 * freshly registered receiver; otherwise a notification carrying the bundle is posted. Both paths
 * end with stopSelf, and onDestroy leaves the foreground.
 */
package com.quavinia.digitalfactory.ares.presentation.common.tools.pushReceiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import androidx.core.app.JobIntentService
import androidx.core.content.ContextCompat
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.beginForegroundService
import com.quavinia.digitalfactory.ares.presentation.common.os.stopForegroundService
import com.quavinia.digitalfactory.ares.presentation.common.os.createNotification

class PushReceiverSatisfactionService : JobIntentService() {

    /**
     * Ordered-broadcast results are posted to the Handler as Runnables, which skip this Callback.
     */
    private val callback = Handler.Callback {
        throw IllegalArgumentException("PUSH_RECEIVED NOT HANDLED!")
    }

    override fun onCreate() {
        super.onCreate()
        beginForegroundService(this,
            "Ma Gare SNCF",
            getString(R.string.default_notification_message),
            "108")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Each extra is required: a missing one makes !! throw NullPointerException before
        // anything is sent. A null intent sends nothing.
        intent?.let {
            val uic = it.getStringExtra("Uic")!!
            val trainUrl = it.getStringExtra("Url")!!
            val trainTitle = it.getStringExtra("Title")!!
            val trainDescription = it.getStringExtra("Description")!!
            val tag = it.getStringExtra("tag")!!
            sendNotifyBroadcast(uic,
                trainUrl,
                trainTitle,
                trainDescription,
                tag)
        }

        return super.onStartCommand(intent, flags, startId)
    }

    // Pushes are processed in onStartCommand.
    override fun onHandleWork(intent: Intent) {
    }

    private fun sendNotifyBroadcast(uic: String,
                                    trainUrl: String,
                                    trainTitle: String,
                                    trainDescription: String,
                                    tag: String) {
        // Blocks until ForegroundCheckTask reports whether the app is in the foreground.
        val isForegroundApp = ForegroundCheckTask().execute(applicationContext).get()
        val bundle = Bundle()
        bundle.putString("LOCATION_DATA_PUSH_BROAD_CAST", uic)
        bundle.putString("LOCATION_DATA_PUSH_BROAD_CAST_URL", trainUrl)
        bundle.putString("LOCATION_DATA_PUSH_BROAD_CAST_TITLE", trainTitle)
        bundle.putString("LOCATION_DATA_PUSH_BROAD_CAST_CONTENT", trainDescription)
        bundle.putString("LOCATION_DATA_PUSH_BROAD_CAST_TAG", tag)

        if (isForegroundApp) {
            val broadcastReceiver = NotificationBroadcastReceiver()
            // The receiver is not exported, and the intent below is limited to this package, so
            // only this app takes part in the broadcast.
            val intentFilter = IntentFilter("LOCATION_BROADCAST_NOTIFICATION")
            intentFilter.priority = 0
            ContextCompat.registerReceiver(
                applicationContext,
                broadcastReceiver,
                intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )

            val broadcastIntent = Intent()
            broadcastIntent.putExtras(bundle)
            broadcastIntent.action = "LOCATION_BROADCAST_NOTIFICATION"
            broadcastIntent.setPackage(packageName)
            // The anonymous receiver runs after the ordered receivers and unregisters the receiver
            // registered above. bundle serves as the initial result extras.
            sendOrderedBroadcast(broadcastIntent,
                null,
                object : BroadcastReceiver() {
                    override fun onReceive(context: Context?, intent: Intent?) {
                        // A receiver that got the broadcast has already unregistered itself.
                        try {
                            applicationContext.unregisterReceiver(broadcastReceiver)
                        } catch (e: IllegalArgumentException) {
                        }
                    }
                },
                Handler(callback),
                -1,
                null,
                bundle)
            stopSelf()
        } else {

            val mNotificationManager: NotificationManager =
                this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager


            // The id is random in the range 0 to Int.MAX_VALUE, excluding the top. For example,
            // Math.random() of 0.5 gives 1073741823 after truncation, so separate pushes rarely
            // replace each other's notifications.
            mNotificationManager.notify(
                (Math.random() * Int.MAX_VALUE).toInt(), createNotification(
                    trainTitle,
                    trainDescription,
                    data = bundle,
                    channelId = "com.quavinia.digitalfactory.ares.presentation"
                )
            )

            stopSelf()
        }
    }

    override fun onDestroy() {
        // Leaves the foreground entered in onCreate before the base class tears down.
        stopForegroundService(this)
        super.onDestroy()
    }
}
