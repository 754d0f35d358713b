/*
 * Registers a broadcast receiver whose onReceive ignores every intent it gets.
 */
package com.quavinia.digitalfactory.appliGares.presentation.notificationReceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NotificationBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // no-op
    }
}
