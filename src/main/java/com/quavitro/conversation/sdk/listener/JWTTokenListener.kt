package com.quavitro.conversation.sdk.listener

/**
 * Told when the visitor's JWT token has expired and a new one is needed.
 */
interface JWTTokenListener {
    fun onJWTTokenExpired()
}
