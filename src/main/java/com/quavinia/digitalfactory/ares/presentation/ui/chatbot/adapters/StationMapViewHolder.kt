/*
 * Shows a station-map chat message with the station name, a button label and a reply time. A tap
 * anywhere on the row calls openStationMap with the station's uic and name. The three text views
 * are looked up on first use and reused across binds.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot.adapters

import android.view.View
import android.widget.TextView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.StationMapMessageUi

class StationMapViewHolder(
    view: View,
    private val openStationMap: (uic: String, name: String) -> Unit,
) : ViewHolder<StationMapMessageUi>(view) {
    private val stationName by unsafeLazy { view.findViewById<TextView>(R.id.station_name) }
    private val title by unsafeLazy { view.findViewById<TextView>(R.id.title) }
    private val time by unsafeLazy { view.findViewById<TextView>(R.id.time_chat_respond) }

    override fun bind(item: StationMapMessageUi) {
        super.bind(item)

        stationName.text = item.stationName
        title.text = item.buttonText

        // The listener is replaced on each bind, so a recycled row opens the station of the
        // message it now shows, not an earlier one.
        itemView.setOnClickListener {
            openStationMap(item.uic, item.stationName)
        }

        time.text = item.time
    }
}
