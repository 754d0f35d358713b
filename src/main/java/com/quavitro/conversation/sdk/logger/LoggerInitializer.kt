package com.quavitro.conversation.sdk.logger

import android.content.Context
import android.content.pm.ApplicationInfo
import com.quavitro.conversation.sdk.RemoteLogSender

/**
 * Turns remote logging on for release builds of the host app; debuggable builds log locally only.
 */
internal object LoggerInitializer {
    fun initialize(context: Context) {
        val debuggable = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        RemoteLogSender.isDisabled = debuggable
    }
}
