/*
 * Reports a page-display analytics tag for the widget's list by broadcasting the intent built by
 * WidgetAnalysisBroadcastReceiver.sendTagIntent.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget

import android.content.Context

internal class PivListPageDisplay(private val context: Context, private val isDeparture : Boolean, private val stationName : String) {

    operator fun invoke() {
        context.sendBroadcast(
            WidgetAnalysisBroadcastReceiver.sendTagIntent(
                "page.display",
                mapOf(
                    "page" to if (isDeparture) "Départs" else "Arrivées",
                    "page_chapter1" to "Train",
                    "page_chapter2" to "Selection",
                    "page_chapter3" to "Widget",
                    "travel_station_name" to stationName,
                ),
                true
            )
        )
    }
}
