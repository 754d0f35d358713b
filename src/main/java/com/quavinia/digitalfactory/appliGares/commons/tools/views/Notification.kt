/*
 * Adds, removes or clears Azure Notification Hubs tags. Each call logs the returned status, and
 * any exception is logged rather than thrown. Tags for a train are built by createNotificationTag.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.views

import com.microsoft.windowsazure.messaging.notificationhubs.NotificationHub
import com.quavinia.digitalfactory.ares.commons.tools.Logger

const val TOKEN_NOTIF = "token"

fun register(tag: String) {
    try {
        val register = NotificationHub.addTag(tag)
        Logger.log("NotificationRegisterStatus: $register")
    } catch (e: Exception){
        Logger.e("NotificationRegisterStatus failure")
    }
}

fun unregister(tag: String) {
    try {
        val unregister = NotificationHub.removeTag(tag)
        Logger.log("NotificationUnRegisterStatus: $unregister")
    } catch (e: Exception){
        Logger.e("NotificationUnRegisterStatus failure")
    }
}

fun unregisterAll() {
    try {
        val unregisterAll = NotificationHub.clearTags()
        Logger.log("NotificationAllUnRegister Status: $unregisterAll")
    } catch (e: Exception) {
        Logger.e("NotificationAllUnRegister failure")
    }
}

/**
 * Example: train number 123 and uic 456 give the tag 123-456.
 */
fun createNotificationTag(trainNumber: String, uic: String) =
        "$trainNumber-$uic"
