package com.quavitro.conversation.sdk.listener

/** Represents a way to be notified when the push notification token is registered
 */
interface RegisterPushTokenListener {
    /**
     * Notify the client of successfully registering the Push Token
     */
    fun onRegisterPushTokenSuccess()

    /**
     * Notify the client of an error that occurred while registering the Push Token
     * @param t The error exception.
     */
    fun onRegisterPushTokenFailure(t: Throwable)
}
