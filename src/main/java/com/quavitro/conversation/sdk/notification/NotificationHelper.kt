/*
 * Turns push data into a system notification. display parses the data, builds an intent to
 * ConversationActivity carrying the conversation id, wraps it in a PendingIntent, makes sure the
 * channel exists and posts the notification. The request code and the notification id both come
 * from the conversation id's hash, so a new push for the same conversation replaces the earlier
 * notification and its intent.
 */
package com.quavitro.conversation.sdk.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.quavitro.conversation.sdk.push.PushNotificationParser
import com.quavitro.conversation.sdk.ui.activities.ConversationActivity

/**
 * Shows conversation pushes as system notifications that open the conversation.
 */
internal object NotificationHelper {

    const val CHANNEL_ID = "quavitro_conversation"

    fun initialize(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created only when absent, so calling this on every display is harmless.
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Conversation", NotificationManager.IMPORTANCE_HIGH)
            )
        }
    }

    fun display(context: Context, data: Map<String, String>, icon: Int) {
        val notification = PushNotificationParser.parse(data)
        val intent = Intent(context, ConversationActivity::class.java)
            .putExtra(ConversationActivity.MESSAGE_INTENT_EXTRA, notification.conversationId ?: "")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // FLAG_UPDATE_CURRENT swaps the extras of an existing PendingIntent with the same request
        // code, so a tap opens the latest push's conversation.
        val pendingIntent = PendingIntent.getActivity(
            context, (notification.conversationId ?: "").hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The channel is ensured here as well, so display works even if initialize was never
        // called.
        initialize(context)
        val built = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(icon)
            .setContentTitle(data["title"] ?: "")
            .setContentText(notification.conversationMessage)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Pushes without conversationId all hash "" to 0 and therefore replace one another.
        manager.notify(CHANNEL_ID, (notification.conversationId ?: "").hashCode(), built)
    }
}
