/*
 * Handles a refresh tap on a widget. It loads that widget's saved config, sends an analytics tag
 * broadcast, sets the widget state back to Loading, and queues a forced worker run for the same
 * station. Only an AppWidgetId carries the numeric id needed for the config lookup.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.state.updateAppWidgetState
import com.quavinia.digitalfactory.appliGares.presentation.widget.worker.PivWidgetWorker
import com.quavinia.digitalfactory.ares.commons.tools.Logger

internal class RefreshAction : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        // Only logs and does not return; the safe cast below then yields null, so nothing else
        // runs for other id types.
        if (glanceId !is AppWidgetId) {
            Logger.e("$glanceId should implement ${AppWidgetId::class.java}")
        }
        (glanceId as? AppWidgetId)?.appWidgetId?.let { appWidgetId ->
            val widgetConfig = MaGareSharedPrefsUtil.loadWidgetConfig(context, appWidgetId)

            // The page label follows the direction: "Départs" when isDeparture is true, "Arrivées"
            // otherwise.
            context.sendBroadcast(
                WidgetAnalysisBroadcastReceiver.sendTagIntent(
                    name = "click.action", params = mapOf(
                        "page" to if (widgetConfig.isDeparture) "Départs" else "Arrivées",
                        "page_chapter1" to "Train",
                        "page_chapter2" to "Selection",
                        "page_chapter3" to "Widget",
                        "click" to "Actualiser",
                        "click_chapter1" to "Train",
                        "click_chapter2" to "Horaires",
                        "travel_station_name" to widgetConfig.name
                    )
                )
            )

            // Written before the worker is queued, so the widget shows Loading with the station
            // fields from the same config that the worker is given.
            updateAppWidgetState(context, PivWidgetStateDefinition, glanceId) {
                PivWidgetState.Loading(
                    PivWidgetData(
                        widgetConfig.uic, widgetConfig.name,
                        widgetConfig.trainType, widgetConfig.isDeparture
                    )
                )
            }
            // Every argument comes from the single loadWidgetConfig result above, so the worker
            // targets the station and filter just written into the Loading state.
            PivWidgetWorker.enqueue(
                context = context, force = true,
                appWidgetId = appWidgetId, uic = widgetConfig.uic,
                stationName = widgetConfig.name, filterType = widgetConfig.trainType,
                isDeparture = widgetConfig.isDeparture
            )
        }
    }
}
