/*
 * Message state carrying short-term information entries as a list of ShortTermInfoService values.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

import com.quavinia.digitalfactory.ares.domain.shortTermInformations.ShortTermInfoService

data class OnShortInfoMessageReceived(
        val shortInfoMessageReceived: List<ShortTermInfoService>
) : MessageModelState()
