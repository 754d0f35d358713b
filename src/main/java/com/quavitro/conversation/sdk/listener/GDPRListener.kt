/*
 * Single callback invoked when the GDPR more-information action is tapped.
 */
package com.quavitro.conversation.sdk.listener

interface GDPRListener {
    fun didTapMoreInformation()
}
