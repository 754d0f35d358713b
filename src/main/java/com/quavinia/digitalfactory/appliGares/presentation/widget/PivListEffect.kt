package com.quavinia.digitalfactory.appliGares.presentation.widget

import android.content.Context

/**
 * Run once when the widget's train list is shown: broadcasts the page-display tag of the board
 * (departures or arrivals) for the station, as the widget's other analytics tags are sent.
 */
internal fun pivListEffect(context: Context, isDeparture: Boolean, stationName: String) {
    context.sendBroadcast(
        WidgetAnalysisBroadcastReceiver.sendTagIntent(
            "page.display", mapOf(
                "page" to if (isDeparture) "Départs" else "Arrivées",
                "page_chapter1" to "Train",
                "page_chapter2" to "Horaires",
                "page_chapter3" to "Widget",
                "travel_station_name" to stationName
            )
        )
    )
}
