/*
 * Message state holding one StationMapMessage, and equality compares only that value.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

data class OnStationMapReceived(
        val stationMapMessage: StationMapMessage
) : MessageModelState()
