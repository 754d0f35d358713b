package com.quavinia.digitalfactory.ares.presentation.common.tools.pushReceiver

import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.presentation.common.os.startIntentService
import com.quavinia.digitalfactory.ares.presentation.common.views.TOKEN_NOTIF
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.ChatBotManager
import javax.inject.Inject

/**
 * FCM entry point. It stores the registration token under "token" in the app's preferences (the
 * file named after the package), where the Azure tag registration reads it, and hands each data
 * push to its service: a tracked-train push (train number under DATA_PUSH) to
 * PushReceiverIntentService, a satisfaction push (Uic, Url, Title, Description, tag) to
 * PushReceiverSatisfactionService.
 */
class NotificationInstanceIdService : FirebaseMessagingService() {

    @Inject
    lateinit var chatBotManager: ChatBotManager

    override fun onCreate() {
        super.onCreate()
        getInjector(this)?.inject(this)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.d("NotificationInstanceIdService token refreshed")
        getSharedPreferences(packageName, Context.MODE_PRIVATE).edit().putString(TOKEN_NOTIF, token).apply()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val data = message.data
        val intent = when {
            data.containsKey(DATA_PUSH) ->
                Intent(applicationContext, PushReceiverIntentService::class.java).putExtra(DATA_PUSH, data[DATA_PUSH])
            data.containsKey(SATISFACTION_UIC) ->
                Intent(applicationContext, PushReceiverSatisfactionService::class.java).apply {
                    SATISFACTION_KEYS.forEach { putExtra(it, data[it].orEmpty()) }
                }
            else -> null
        }
        intent?.let { startIntentService(applicationContext, it) }
    }

    companion object {
        private const val SATISFACTION_UIC = "Uic"
        private val SATISFACTION_KEYS = listOf(SATISFACTION_UIC, "Url", "Title", "Description", "tag")
    }
}
