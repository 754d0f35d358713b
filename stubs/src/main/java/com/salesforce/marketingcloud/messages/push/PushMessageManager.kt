// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud.messages.push),
// which the registry does not serve. A Marketing Cloud push (data "_sid" = "SFMC") is shown as a
// notification built from its data ("alert", "title", "_od" open url, "_m" id) with the app's
// customization options: small icon, channel id provider and launch intent provider.
package com.salesforce.marketingcloud.messages.push

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationMessage
import com.salesforce.marketingcloud.registration.RegistrationManager
import java.util.UUID

class PushMessageManager internal constructor(
    private val context: Context,
    private val config: MarketingCloudConfig,
    private val registrationManager: RegistrationManager,
) {
    fun setPushToken(token: String) {
        registrationManager.setSystemToken(token)
    }

    /** Shows the push as a notification; returns false when it is not a Marketing Cloud push. */
    fun handleMessage(message: RemoteMessage): Boolean {
        if (!isMarketingCloudPush(message)) return false
        val data = message.data
        val notificationMessage = NotificationMessage(
            id = data["_m"] ?: UUID.randomUUID().toString(),
            title = data["title"],
            alert = data["alert"] ?: "",
            url = data["_od"],
        )
        val options = config.notificationCustomizationOptions
        val channelId = options?.channelIdProvider?.getNotificationChannelId(context, notificationMessage)
            ?: NotificationManager.createDefaultNotificationChannel(context)
        val contentIntent = options?.launchIntentProvider?.getNotificationPendingIntent(context, notificationMessage)
            ?: context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
                PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE)
            }
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(options?.smallIconResId ?: context.applicationInfo.icon)
            .setContentTitle(notificationMessage.title())
            .setContentText(notificationMessage.alert())
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        NotificationManagerCompat.from(context).notify(notificationMessage.id().hashCode(), notification)
        return true
    }

    companion object {
        @JvmStatic
        fun isMarketingCloudPush(message: RemoteMessage): Boolean = message.data["_sid"] == "SFMC"
    }
}
