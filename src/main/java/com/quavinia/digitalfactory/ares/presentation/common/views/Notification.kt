/*
 * Registers and unregisters the receiver string with an Azure notification hub, using the
 * connection string and hub name below. It also builds tag strings for station satisfaction. Each
 * hub call runs on the io scheduler, and any exception is logged and swallowed.
 */
package com.quavinia.digitalfactory.ares.presentation.common.views

import android.content.Context
import com.microsoft.windowsazure.messaging.NotificationHub
import com.quavinia.digitalfactory.ares.commons.android.tools.GCSchedulers
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.commons.tools.Now
import com.quavinia.digitalfactory.ares.commons.tools.toSatisfactionDay
import io.reactivex.Completable

const val AZURE_HUB_LISTEN_URL = "Endpoint=sb://notificationhub.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=<SHARED_ACCESS_KEY>"
const val AZURE_HUB_NAME = "<NOTIFICATION_HUB_NAME>"
const val TOKEN_NOTIF = "token"

/**
 * Builds "stationsatisfaction-<uic>-<day>-<receiver>", so "x".generateSatisfactionTag("42") gives
 * "stationsatisfaction-42-<day>-x", where the day comes from today's date.
 */
fun String.generateSatisfactionTag(uic: String) = "stationsatisfaction" + "-$uic" + "-" + Now.localDate().toSatisfactionDay() + "-$this"

/**
 * The receiver is passed as the registration handle and number as its only tag; the call returns
 * at once, before registration finishes.
 */
fun String.register(number: String, context: Context) {
    Completable
        .fromAction {
            try {
                // A new hub client is built on every call.
                val hub = NotificationHub(AZURE_HUB_NAME, AZURE_HUB_LISTEN_URL, context)

                val result = hub.register(this, number)
                Logger.log("NotificationInstanceIdService: " + result.registrationId)

            } catch (e: Exception) {
                // The error is logged without the exception, so the caller never learns that
                // registration failed.
                Logger.e("NotificationInstanceIdService failure")
            }
        }
        .subscribeOn(GCSchedulers.io)
        .observeOn(GCSchedulers.ui)
        .subscribe()
}

fun String.unregister(numbers: List<String>, context: Context) {
    Completable
        .fromAction {
            try {
                val hub = NotificationHub(AZURE_HUB_NAME, AZURE_HUB_LISTEN_URL, context)
                // All registrations for this handle are removed first. If that throws, none of the
                // numbers is registered.
                hub.unregisterAll(this)
                // Each register call starts its own background job with its own error handling, so
                // one number failing does not stop the others.
                numbers.forEach { number ->
                    register(number, context)
                }

            } catch (e: Exception) {
                Logger.e("NotificationInstanceIdService failure")
            }
        }
        .subscribeOn(GCSchedulers.io)
        .observeOn(GCSchedulers.ui)
        .subscribe()
}
