/*
 * Configures enabled GDPR with either a legal information URL or a GDPRListener, as exactly one
 * subclass.
 */
package com.quavitro.conversation.sdk.enums

import com.quavitro.conversation.sdk.listener.GDPRListener
import java.net.URL

sealed class GDPREnabledOption {
    class LegalUrl(val legalInformationURL: URL) : GDPREnabledOption()
    class Listener(val listener: GDPRListener) : GDPREnabledOption()
}
