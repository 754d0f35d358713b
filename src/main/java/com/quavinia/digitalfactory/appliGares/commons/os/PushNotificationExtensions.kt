/*
 * Builds a notification for a given channel and picks the channel's importance by comparing the
 * content with the default notification message. The channel is registered with the system before
 * the builder is made. Tapping the notification opens HomeActivity as a launcher start, with the
 * optional data bundle attached as extras.
 */
package com.quavinia.digitalfactory.appliGares.commons.os

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.presentation.HomeActivity
import java.util.Calendar

internal fun Context.createNotification(
    title: String,
    content: String,
    isAutoCanceled: Boolean = true,
    data: Bundle? = null,
    channelId: String
): Notification {
    // The default message gets a low-importance channel; any other content gets a high-importance
    // channel whose notifications show in full on the lock screen.
    val channel = when (content) {
        getString(R.string.default_notification_message) -> NotificationChannel(
            channelId,
            getString(R.string.default_notification_message),
            NotificationManager.IMPORTANCE_LOW
        )
        else -> NotificationChannel(
            channelId,
            getString(R.string.suivi_train),
            NotificationManager.IMPORTANCE_HIGH
        ).apply { lockscreenVisibility = Notification.VISIBILITY_PUBLIC }
    }
    (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        .createNotificationChannel(channel)

    val builder = NotificationCompat.Builder(this, channelId)

    val intentToLaunch = Intent(this, HomeActivity::class.java)
        .apply {
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
            data?.let { putExtras(it) }
        }
    // Using the current time in milliseconds as the request code keeps each call's PendingIntent
    // distinct, so FLAG_UPDATE_CURRENT does not overwrite the extras of earlier notifications.
    val pendingIntent: PendingIntent =
        PendingIntent.getActivity(
            this,
            Calendar.getInstance().timeInMillis.toInt(),
            intentToLaunch,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    NotificationCompat.BigTextStyle().setBigContentTitle(title)

    // The default message shows an indeterminate progress bar.
    if (content == getString(R.string.default_notification_message)) {
        builder.setProgress(0, 0, true)
    }

    builder.run {
        setContentIntent(pendingIntent)
        setSmallIcon(R.drawable.ic_app_notification)
        setColor(ContextCompat.getColor(this@createNotification, R.color.colorPrimary))
        setContentTitle(title)
        setContentText(content)
        setStyle(NotificationCompat.BigTextStyle().bigText(content))
        setOngoing(!isAutoCanceled)
        setPriority(NotificationCompat.PRIORITY_HIGH)
        setChannelId(channelId)
    }

    // Auto-cancel is added whatever isAutoCanceled says, so a tap always dismisses the
    // notification; isAutoCanceled only controls whether it is ongoing.
    return builder.build().apply {
        flags = flags or Notification.FLAG_AUTO_CANCEL
    }
}
