/*
 * Handles a tap on a widget train row. It reads the train fields from the action parameters and
 * reports the click through an analytics broadcast. It then opens HomeActivity in a fresh task,
 * passing those fields as extras. A missing string parameter becomes an empty string, so neither
 * the broadcast nor the extras carry a null string.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget

import android.content.Context
import android.content.Intent
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.quavinia.digitalfactory.appliGares.presentation.HomeActivity

class ClickToDetailAction : ActionCallback {

    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        val gareName = parameters[ActionParameters.Key<String>("key_station_name_widgetPiv")].orEmpty()
        val gareUic = parameters[ActionParameters.Key<String>("key_station_uic_widgetPiv")].orEmpty()
        val destinationDeparture =
            parameters[ActionParameters.Key<String>("key_origin_widgetPiv")].orEmpty()
        val destinationArrival =
            parameters[ActionParameters.Key<String>("key_destination_widgetPiv")].orEmpty()
        val date = parameters[ActionParameters.Key<String>("key_date_time_widgetPiv")].orEmpty()
        val trainType =
            parameters[ActionParameters.Key<String>("key_train_type_widgetPiv")].orEmpty()
        val trainNumber =
            parameters[ActionParameters.Key<String>("key_train_number_widgetPiv")].orEmpty()
        val trainDetailsTitle =
            parameters[ActionParameters.Key<String>("key_train_details_title_widgetPiv")].orEmpty()
        // True unless the parameter is explicitly false, so an absent key counts as a departure.
        val isDeparture =
            parameters[ActionParameters.Key<Boolean>("key_isDeparture_widgetPiv")] != false
        // Picks the far end of the trip: a departure shows its destination and an arrival its
        // origin. For example, an arrival from Lyon yields Lyon.
        val destination = if (isDeparture) destinationArrival else destinationDeparture
        // The analytics tag goes out before navigation. The page value is Départs or Arrivées
        // depending on isDeparture; the other labels are fixed.
        context.sendBroadcast(
            WidgetAnalysisBroadcastReceiver.sendTagIntent(
                "click.navigation",
                mapOf(
                    Pair(
                        "page",
                        if (isDeparture) "Départs" else "Arrivées"
                    ),
                    Pair(
                        "page_chapter1",
                        "Train"
                    ),
                    Pair(
                        "page_chapter2",
                        "Selection"
                    ),
                    Pair(
                        "page_chapter3",
                        "Widget"
                    ),
                    Pair("click", "Sélectionner"),
                    Pair(
                        "click_chapter1",
                        "Train"
                    ),
                    Pair(
                        "click_chapter2",
                        "Détail"
                    ),
                    Pair(
                        "travel_station_name",
                        gareName
                    ),
                    Pair(
                        "nom_transporteur",
                        trainType
                    ),
                    Pair(
                        "od_station_name",
                        destination
                    )
                )
            )
        )

        Intent(context, HomeActivity::class.java).apply {
            // NEW_TASK lets a context that is not an activity start one, and CLEAR_TASK clears any
            // existing task for HomeActivity before it starts.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // The extras repeat the parsed values, with the destination already resolved by
            // isDeparture.
            putExtra("deeplink_widgetPivDetails_stationUic", gareUic)
            putExtra("deeplink_widgetPivDetails_stationName", gareName)
            putExtra("deeplink_widgetPivDetails_trainNumber", trainNumber)
            putExtra("deeplink_widgetPivDetails_destination", destination)
            putExtra("deeplink_widgetPivDetails_departureDateTime", date)
            putExtra("deeplink_widgetPivDetails_trainType", trainType)
            putExtra("deeplink_widgetPivDetails_isDeparture", isDeparture)
            putExtra("deeplink_widgetPivDetails_trainDetailsTitle", trainDetailsTitle)
            // The launch sits inside apply, so every extra is set before the activity starts.
            context.startActivity(this)
        }
    }

}
