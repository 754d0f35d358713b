package com.quavinia.digitalfactory.appliGares.presentation.widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.presentation.widget.worker.PivWidgetWorker
import com.quavinia.digitalfactory.ares.commons.tools.Logger

/**
 * Home-screen widget for one station. It draws loading, train list, empty or error views from the
 * stored PivWidgetState.
 */
class MaGareWidget : GlanceAppWidget() {

    /**
     * currentState() in provideGlance reads from this definition, so each state change redraws the
     * widget.
     */
    override val stateDefinition: PivWidgetStateDefinition = PivWidgetStateDefinition

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        if (id !is AppWidgetId) {
            Logger.e("$id should implement ${AppWidgetId::class.java}")
        }
        // A non-AppWidgetId id is only logged above; this safe cast is what stops rendering,
        // leaving the widget without content.
        val appWidgetId = (id as? AppWidgetId ?: return).appWidgetId
        provideContent {
            when (val state = currentState<PivWidgetState>()) {
                is PivWidgetState.Loading -> WidgetContent(
                    appWidgetId = appWidgetId,
                    stationUic = state.pivWidgetData.stationUic,
                    stationName = state.pivWidgetData.stationName,
                    isDeparture = state.pivWidgetData.isDeparture,
                    message = context.getString(R.string.loading_widget),
                    resId = null,
                    isLoading = true,
                    dateRefresh = state.pivWidgetData.dateRefresh
                )

                is PivWidgetState.Success -> {
                    val trains = state.data
                    // An empty list shows the "service unavailable" message rather than an empty
                    // PivList. The icon is the no-bus one only when the filter is "car" or "bus"
                    // (any case), and the no-train one otherwise.
                    if (trains.isEmpty()) {
                        WidgetContent(
                            appWidgetId = appWidgetId,
                            stationUic = state.pivWidgetData.stationUic,
                            stationName = state.pivWidgetData.stationName,
                            isDeparture = state.pivWidgetData.isDeparture,
                            message = context.getString(R.string.service_widget_unavailable),
                            resId = if (!state.pivWidgetData.currentFilterType.equals(
                                    "car",
                                    ignoreCase = true
                                ) &&
                                !state.pivWidgetData.currentFilterType.equals(
                                    "bus",
                                    ignoreCase = true
                                )
                            ) com.quavinia.digitalfactory.appliGares.R.drawable.ic_widget_no_train else com.quavinia.digitalfactory.appliGares.R.drawable.ic_widget_nobus,
                            dateRefresh = state.pivWidgetData.dateRefresh,
                        )
                    } else {
                        PivList(
                            appWidgetId = appWidgetId,
                            stationUic = state.pivWidgetData.stationUic,
                            stationName = state.pivWidgetData.stationName,
                            isDeparture = state.pivWidgetData.isDeparture,
                            trains = trains,
                            dateRefresh = state.pivWidgetData.dateRefresh,
                        )
                    }
                }

                is PivWidgetState.Unavailable -> {
                    // Keeps the station header and refresh date so the user still sees which
                    // station failed.
                    WidgetContent(
                        appWidgetId = appWidgetId,
                        stationUic = state.pivWidgetData.stationUic,
                        stationName = state.pivWidgetData.stationName,
                        isDeparture = state.pivWidgetData.isDeparture,
                        message = context.getString(R.string.error_widget_unknown),
                        resId = com.quavinia.digitalfactory.appliGares.R.drawable.ic_widget_warning,
                        dateRefresh = state.pivWidgetData.dateRefresh,
                    )
                }
            }
        }
    }

    companion object {

        suspend fun updateAppWidget(
            context: Context,
            appWidgetId: Int
        ) {
            // Settings are stored per widget id, so each widget instance refreshes its own
            // station, direction and train type.
            val config = MaGareSharedPrefsUtil.loadWidgetConfig(context, appWidgetId)
            PivWidgetWorker.enqueue(
                context = context,
                force = true,
                appWidgetId = appWidgetId,
                stationUic = config.uic,
                stationName = config.name,
                trainType = config.trainType,
                isDeparture = config.isDeparture
            )
            // Redraws this instance at once from whatever state is stored now.
            MaGareWidget().update(context, AppWidgetId(appWidgetId))
        }
    }
}
