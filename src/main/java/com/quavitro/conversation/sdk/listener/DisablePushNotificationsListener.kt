/*
 * Callback pair for disabling push notifications: success, or failure with its Throwable.
 */
package com.quavitro.conversation.sdk.listener

interface DisablePushNotificationsListener {
    fun onDisableSuccess()
    fun onDisableFailure(t: Throwable)
}
