package com.quavitro.conversation.sdk.listener

/**
 *  A listener that allows your application to be notified of quaviTro SDK status.
 */
interface SDKStatusListener {
    /**
     * Called when the quaviTro SDK is enabled.
     */
    fun onSdkEnabled()

    /**
     * Called when the quaviTro SDK is disabled.
     */
    fun onSdkDisabled()
}
