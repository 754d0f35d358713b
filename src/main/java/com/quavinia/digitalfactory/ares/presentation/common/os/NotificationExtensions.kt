/*
 * Builds, without posting, a notification whose tap opens DeepLinkActivity with the optional
 * extras. On API 26 and up it first registers the channel: content equal to the default message
 * gets a low-importance channel and an indeterminate progress bar, and any other content gets a
 * high-importance channel that is public on the lock screen.
 */
package com.quavinia.digitalfactory.ares.presentation.common.os

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.ui.deepLink.DeepLinkActivity

fun Context.createNotification(
    title: String,
    content: String,
    isAutoCanceled: Boolean = false,
    data: Bundle? = null,
    channelId: String
): Notification {

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Registering an id that already exists does not change its importance, so whichever
        // branch first creates a given channelId keeps deciding it.
        val channel =
            if (content == getString(R.string.default_notification_message)) {
                NotificationChannel(
                    channelId, getString(R.string.default_notification_message),
                    NotificationManager.IMPORTANCE_LOW
                )
            } else {
                NotificationChannel(
                    channelId, getString(R.string.suivi_train),
                    NotificationManager.IMPORTANCE_HIGH
                ).apply {
                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                }
            }

        val notificationService =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationService.createNotificationChannel(channel)
    }

    val builder = NotificationCompat.Builder(this, channelId)

    // pending intent linked to the notification
    val intent = Intent(applicationContext, DeepLinkActivity::class.java)
    data?.let {
        intent.putExtras(data)
    }
    // NEW_TASK is needed to start from a non-activity context, and CLEAR_TASK drops the existing
    // task so DeepLinkActivity becomes its root.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    // A distinct request code per notification gives each one its own PendingIntent, so
    // its extras are kept while it is shown.
    val pendingIntent = PendingIntent.getActivity(
        applicationContext,
        System.currentTimeMillis().toInt(),
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT
    )

    // define Notification's icon and title
    val bigTextStyle = NotificationCompat.BigTextStyle().let {
        it.setBigContentTitle(title)
    }
    if (content == getString(R.string.default_notification_message)) {
        // Max and progress of 0 with indeterminate true show a moving bar with no percentage.
        builder.setProgress(0, 0, true)
    }

    builder
        .setContentIntent(pendingIntent)
        .setSmallIcon(R.drawable.ic_stat_notification)
        .setColor(
            ContextCompat.getColor(
                this,
                R.color.charcoalGrey
            )
        )
        .setContentTitle(title)
        .setStyle(NotificationCompat.BigTextStyle().bigText(content))

    if (isAutoCanceled) {
        builder.setAutoCancel(true)
    }

    // Priority only matters below API 26, where there are no channels; auto-canceled notifications
    // are ranked lowest.
    builder.priority = if (isAutoCanceled) NotificationCompat.PRIORITY_MIN else NotificationCompat.PRIORITY_HIGH

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        builder.setChannelId(channelId)
    }

    val notification = builder.build()

    // This flag is set on every notification whatever isAutoCanceled says, so tapping any of them
    // dismisses it.
    notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL

    return notification
}
