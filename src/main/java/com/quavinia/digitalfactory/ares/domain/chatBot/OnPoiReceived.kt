/*
 * Message state wrapping a list of PointInteretService entries received from the chat bot.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

import com.quavinia.digitalfactory.ares.domain.stationDetails.PointInteretService

data class OnPoiReceived(
        val poiReceived: List<PointInteretService>
) : MessageModelState()
