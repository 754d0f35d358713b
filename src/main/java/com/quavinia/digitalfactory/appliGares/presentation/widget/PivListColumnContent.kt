/*
 * Builds the widget body that lists train rows and date separators for a station, between a header
 * and a footer. The caller supplies a ColumnScope, and invoke draws into it in a fixed order: a
 * one-time launched effect, then HeaderWidget, then a weighted LazyColumn, then FooterWidget. Each
 * entry of listMapped becomes a train row or a date row, followed by a thin bar in currentColor.
 * Tapping a train row packs the row's fields and the widget-level station data into
 * ActionParameters and runs ClickToDetailAction.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.glance.GlanceModifier
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.background
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.White_05
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXs
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.FilterPiv
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.PivUi
import com.quavinia.digitalfactory.appliGares.presentation.widget.ui.PivWidgetDateRow
import com.quavinia.digitalfactory.appliGares.presentation.widget.ui.PivWidgetRow
import com.quavinia.digitalfactory.appliGares.presentation.widget.ui.datas.IWidgetItemList

/**
 * Holds every value needed for one render, so the caller prepares the mapped list, colours and
 * refresh time before invoking it.
 */
internal class PivListColumnContent(
    private val context: Context,
    private val isDeparture: Boolean,
    private val stationName: String,
    private val widgetId: Int,
    private val filterPiv: FilterPiv,
    private val listMapped: List<IWidgetItemList>,
    private val currentColor: Color,
    private val stationUic: String,
    private val dateRefresh: Long,
) {
    /**
     * Runs as an extension of the caller's column through with(columnScope), which is what makes
     * defaultWeight available to the list below.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        with(columnScope) {
            // Keyed on Unit, so pivListEffect starts once when this content enters composition and
            // is not restarted when isDeparture or stationName change on recomposition.
            LaunchedEffect(Unit) {
                pivListEffect(context, isDeparture, stationName)
            }

            // The header receives filterPiv so the current filter is shown above the list.
            HeaderWidget(
                widgetId = widgetId,
                isDeparture = isDeparture,
                stationName = stationName,
                context = context,
                filterPiv = filterPiv
            )

            // defaultWeight gives the list whatever height is left after the header and footer are
            // measured, so the footer stays visible at the bottom. The padding has no bottom
            // value, so the last bar sits directly on the footer.
            LazyColumn(
                modifier = GlanceModifier
                    .defaultWeight()
                    .padding(start = spacingSm, top = spacingSm, end = spacingSm),
                content = {
                    items(listMapped.size) { index ->
                        val item = listMapped[index]
                        // Wraps the row and its bar in one column so that each lazy item is a
                        // single child.
                        Column(modifier = GlanceModifier.fillMaxWidth()) {
                            // Train entries and date entries share one list and one index
                            // sequence.
                            when (item) {
                                is IWidgetItemList.Piv -> {
                                    // currentIndex is one-based and counts date entries as well.
                                    // With a date at index 0 and trains at 1 and 2, the trains get
                                    // 2 and 3 out of listSize 3.
                                    PivWidgetRow(
                                        piv = item.pivUi,
                                        currentColor = currentColor,
                                        backgroundColor = White_05,
                                        onItemClicked = remember(isDeparture, stationUic) {
                                            // Opens the train details with the tapped row's data
                                            { pivUi: PivUi ->
                                                actionRunCallback<ClickToDetailAction>(
                                                    actionParametersOf(
                                                        ActionParameters.Key<String>("key_station_name_widgetPiv") to pivUi.stationName,
                                                        ActionParameters.Key<Boolean>("key_isDeparture_widgetPiv") to isDeparture,
                                                        ActionParameters.Key<String>("key_station_uic_widgetPiv") to stationUic,
                                                        ActionParameters.Key<String>("key_origin_widgetPiv") to pivUi.origin,
                                                        ActionParameters.Key<String>("key_destination_widgetPiv") to pivUi.destination,
                                                        ActionParameters.Key<String>("key_date_time_widgetPiv") to pivUi.departureDateTime,
                                                        ActionParameters.Key<String>("key_train_type_widgetPiv") to pivUi.trainType,
                                                        ActionParameters.Key<String>("key_train_number_widgetPiv") to pivUi.trainNumber,
                                                        ActionParameters.Key<String>("key_train_details_title_widgetPiv") to pivUi.trainDetailsTitle.text
                                                    )
                                                )
                                            }
                                        },
                                        listSize = listMapped.size,
                                        currentIndex = index + 1,
                                    )
                                }

                                is IWidgetItemList.Date -> {
                                    // When isTomorrow is true, the localized "tomorrow" string
                                    // replaces the date. Otherwise item.date must be non-null, or
                                    // the !! throws a NullPointerException during rendering.
                                    PivWidgetDateRow(
                                        context = context,
                                        date = (if (item.isTomorrow) context.getString(R.string.tomorrow) else item.date)!!
                                    )
                                }
                            }
                            // Drawn after every entry, the last one included. Passing currentColor
                            // for both the day and night colour keeps the bar the same in both
                            // modes.
                            Spacer(
                                modifier = GlanceModifier
                                    .background(currentColor, currentColor)
                                    .fillMaxWidth()
                                    .height(spacingXs)
                            )
                        }
                    }
                })
            // Placed after the weighted list, so it takes only the height it needs at the bottom
            // of the column.
            FooterWidget(context = context, dateRefresh)
        }
    }
}
