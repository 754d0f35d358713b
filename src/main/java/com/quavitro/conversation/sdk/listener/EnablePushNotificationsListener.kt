/*
 * Callback pair for enabling push notifications: success, or failure with its Throwable.
 */
package com.quavitro.conversation.sdk.listener

interface EnablePushNotificationsListener {
    fun onEnableSuccess()
    fun onEnableFailure(t: Throwable)
}
