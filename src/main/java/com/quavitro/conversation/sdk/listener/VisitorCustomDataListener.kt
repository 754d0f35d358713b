/*
 * Callback pair reporting success, or failure with its cause.
 */
package com.quavitro.conversation.sdk.listener

/**
 * Result of QuaviTroManager.setVisitorCustomData.
 */
interface VisitorCustomDataListener {
    fun onSuccess()
    fun onFailure(t: Throwable)
}
