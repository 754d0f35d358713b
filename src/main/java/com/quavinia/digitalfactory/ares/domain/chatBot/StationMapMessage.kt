/*
 * Holds an optional UIC, station name and button text; any of the three may be null.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

data class StationMapMessage(
    val UIC: String?,
    val StationName: String?,
    val ButtonText: String?
)
