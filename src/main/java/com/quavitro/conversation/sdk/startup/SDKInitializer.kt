package com.quavitro.conversation.sdk.startup

import android.content.Context
import com.quavitro.conversation.sdk.preferences.SdkPreferences
import com.quavitro.conversation.sdk.preferences.SdkPreferences.PreferenceKey
import com.quavitro.conversation.sdk.transaction.QuaviTroTransactionManager

/**
 * Start-up of the SDK once its preferences are ready: an SDK left enabled by an earlier run sends
 * the transactions still queued.
 */
internal object SDKInitializer {
    fun initialize(context: Context) {
        if (SdkPreferences[PreferenceKey.isEnabled.name, false] as Boolean) {
            QuaviTroTransactionManager.checkAndSend()
        }
    }
}
