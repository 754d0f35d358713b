/*
 * Message state wrapping the list of PivServices received in a chat reply.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

import com.quavinia.digitalfactory.ares.domain.piv.PivServices

data class OnPivReceived(
        val pivServices: List<PivServices>
) : MessageModelState()
