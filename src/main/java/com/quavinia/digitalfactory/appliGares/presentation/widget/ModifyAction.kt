/*
 * Handles a tap on the widget's modify action. It resolves the Glance id to the platform widget id
 * and loads that widget's saved configuration. It then opens the screen built by startIntent and
 * broadcasts a click.navigation analytics tag that names the station and the direction.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.action.ActionCallback
import com.quavinia.digitalfactory.ares.commons.tools.Logger

class ModifyAction : ActionCallback {

    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        // A non-AppWidgetId is only logged here, and the as? cast below then yields null, so no
        // activity starts and no tag is sent.
        if (glanceId !is AppWidgetId) {
            Logger.e("$glanceId should implement ${AppWidgetId::class.java}")
        }
        (glanceId as? AppWidgetId)?.appWidgetId?.let { appWidgetId ->
            val config = MaGareSharedPrefsUtil.loadWidgetConfig(context, appWidgetId)
            // If the action was built without "key_widgetPiv", the value falls back to 0 and
            // startIntent(0) is used.
            val widgetId = parameters[ActionParameters.Key<Int>("key_widgetPiv")] ?: 0
            context.startActivity(context.startIntent(widgetId))
            // In the tag, "page" is "Départs" when config.isDeparture is true and "Arrivées"
            // otherwise.
            context.sendBroadcast(
                WidgetAnalysisBroadcastReceiver.sendTagIntent(
                    "click.navigation", mapOf(
                        "travel_station_name" to config.name,
                        "page" to if (config.isDeparture) "Départs" else "Arrivées",
                        "page_chapter1" to "Train",
                        "page_chapter2" to "Selection",
                        "page_chapter3" to "Widget",
                        "click" to "Modifier",
                        "click_chapter1" to "Gare",
                        "travel_station_name" to config.name
                    )
                )
            )
        }
    }
}
