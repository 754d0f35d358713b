// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud.notifications),
// which the registry does not serve: the hooks through which the app gives a push notification
// its open intent and channel, and the SDK's default channel.
package com.salesforce.marketingcloud.notifications

import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.os.Build

class NotificationManager private constructor() {

    interface NotificationLaunchIntentProvider {
        fun getNotificationPendingIntent(context: Context, message: NotificationMessage): PendingIntent?
    }

    interface NotificationChannelIdProvider {
        fun getNotificationChannelId(context: Context, message: NotificationMessage): String
    }

    companion object {
        const val DEFAULT_CHANNEL_ID = "marketing_cloud_default"

        /** Creates the default channel if it is missing and returns its id. */
        @JvmStatic
        fun createDefaultNotificationChannel(context: Context): String {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager = context.getSystemService(android.app.NotificationManager::class.java)!!
                if (manager.getNotificationChannel(DEFAULT_CHANNEL_ID) == null) {
                    manager.createNotificationChannel(
                        NotificationChannel(DEFAULT_CHANNEL_ID, "Marketing", android.app.NotificationManager.IMPORTANCE_DEFAULT)
                    )
                }
            }
            return DEFAULT_CHANNEL_ID
        }
    }
}
