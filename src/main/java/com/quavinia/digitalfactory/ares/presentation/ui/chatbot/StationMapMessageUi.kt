/*
 * Chat list item carrying a station's uic, name, button label and time text, built on the
 * item_chat_station_map layout.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem

data class StationMapMessageUi(
    val uic: String,
    val stationName: String,
    val buttonText: String,
    val time: String
) : AbstractItem(R.layout.item_chat_station_map)
