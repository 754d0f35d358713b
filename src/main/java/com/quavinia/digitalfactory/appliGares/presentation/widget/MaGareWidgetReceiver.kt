/*
 * Connects the Glance widget to Android's app-widget broadcasts. It supplies the MaGareWidget
 * instance that Glance renders. On each update it loads every updated widget's saved configuration
 * and hands it to PivWidgetWorker.reload. When the widget is disabled, it cancels that worker.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import com.quavinia.digitalfactory.appliGares.presentation.widget.worker.PivWidgetWorker
import kotlinx.coroutines.runBlocking

class MaGareWidgetReceiver : GlanceAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = MaGareWidget()

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    /**
     * Android calls onDisabled once the last instance of this widget provider has been removed.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // Utilise le Worker pour l'arrêt propre
        PivWidgetWorker.cancel(context)
    }

    /**
     * Recharge les données de chaque widget mis à jour avec sa configuration enregistrée.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // runBlocking holds the broadcast thread until loadWidgetConfig and reload have returned
        // for every id, one id after another in array order.
        runBlocking {
            appWidgetIds.forEach { appWidgetId ->
                val config = MaGareSharedPrefsUtil.loadWidgetConfig(context, appWidgetId)
                PivWidgetWorker.reload(context, appWidgetId, config)
            }
        }
    }
}
