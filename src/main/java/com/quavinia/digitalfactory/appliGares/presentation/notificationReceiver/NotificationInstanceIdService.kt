/*
 * Handles Firebase Cloud Messaging callbacks. Each new registration token is saved in app-private
 * shared preferences named after the package, under "token". Incoming messages are split:
 * Marketing Cloud pushes go to that SDK's push manager. Any other message with a data payload
 * becomes a one-time WorkManager job for PushReceiverWorkManager.
 */
package com.quavinia.digitalfactory.appliGares.presentation.notificationReceiver

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import timber.log.Timber

const val TAG = "NotificationInstanceIdService"
const val piv = "piv"
const val MESSAGE = "message"

class NotificationInstanceIdService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        applicationContext.getSharedPreferences(applicationContext.packageName, Context.MODE_PRIVATE)
            .edit()
            .putString("token", token)
            .apply()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        if (PushMessageManager.isMarketingCloudPush(message)) {
            Timber.tag(TAG).i("onMessageReceived: $message - MarketingPush")
            SFMCSdk.requestSdk { sdk ->
                sdk.mp { it.pushMessageManager.handleMessage(message) }
            }
        } else {
            Timber.tag(TAG).i("onMessageReceived: $message - Train")
            if (message.data.isNotEmpty()) {
                // A missing "message" or "piv" key becomes an empty string, so the job is still
                // queued.
                scheduleJob(message.data[MESSAGE] ?: "", message.data[piv] ?: "")
            }
        }
    }

    /**
     * Only the piv payload is handed to the worker. trainMessage is used only as the unique work
     * name, so pushes with the same message, including an empty one, share one work chain.
     */
    private fun scheduleJob(trainMessage: String, pivServiceAsSerializedString: String) {
        val workData = Data.Builder()
        workData.putString(piv, pivServiceAsSerializedString)
        val pushRequest = OneTimeWorkRequest.Builder(PushReceiverWorkManager::class.java)
            .setInputData(workData.build())
            .build()

        WorkManager.getInstance(this)
            .beginUniqueWork(trainMessage, ExistingWorkPolicy.APPEND_OR_REPLACE, pushRequest)
            .enqueue()
    }
}
