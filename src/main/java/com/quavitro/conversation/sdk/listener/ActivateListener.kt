/*
 * Callback pair for activation: success reports isEnabled, and failure reports the Throwable.
 */
package com.quavitro.conversation.sdk.listener

interface ActivateListener {
    fun onActivateSuccess(isEnabled: Boolean)
    fun onActivateFailure(t: Throwable)
}
