/*
 * Renders a home-screen Glance app widget that shows a station's departure or arrival board,
 * picking a loading view, a train list, a no-service message or an error message from the
 * PivWidgetState held in the widget's state store. provideGlance reads that state and sends it
 * either to PivList, for a non-empty result, or to WidgetContent, for every other case. Both wrap
 * a header, a body and a footer in a column whose tap opens HomeActivity with the station UIC and
 * the direction as action parameters. updateAppWidget is the entry point from outside composition:
 * it loads the saved configuration for one widget id, queues a forced worker run with it and then
 * asks Glance to redraw. The constants name the action-parameter keys and deep-link strings shared
 * with the actions and activities, and announceAccessibility speaks status text to screen readers
 * when accessibility is on.
 */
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
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.background
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.background
import androidx.glance.appwidget.cornerRadius
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.semantics.contentDescription
import androidx.glance.semantics.semantics
import androidx.glance.text.FontStyle
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextDecoration
import com.quavinia.digitalfactory.appliGares.commons.tools.ressources.AndroidResources
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blue_900_dark
import com.quavinia.digitalfactory.appliGares.designsystem.theme.green_850
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine10
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine40
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingMd
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXs
import com.quavinia.digitalfactory.appliGares.designsystem.theme.white_05
import com.quavinia.digitalfactory.appliGares.presentation.HomeActivity
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.FilterPiv
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.baseComponent.getAccessibilityWidgetDesc
import com.quavinia.digitalfactory.appliGares.presentation.stationList.StationListWidgetActivity
import com.quavinia.digitalfactory.appliGares.presentation.widget.glance.AppWidgetColumn
import com.quavinia.digitalfactory.appliGares.presentation.widget.mapper.extractFilterType
import com.quavinia.digitalfactory.appliGares.presentation.widget.mapper.toWidgetItemList
import com.quavinia.digitalfactory.appliGares.presentation.widget.ui.datas.IWidgetItemList
import com.quavinia.digitalfactory.ares.commons.tools.date.isToday
import com.quavinia.digitalfactory.ares.commons.tools.date.toHours
import com.quavinia.digitalfactory.ares.commons.tools.date.toWidgetDayFormatter
import com.quavinia.digitalfactory.domain.piv.PivServices
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale

class MaGareWidget : GlanceAppWidget() {

    /**
     * Binds this widget to a custom state store, so the store must hold PivWidgetState values for
     * currentState below to read them.
     */
    override val stateDefinition: PivWidgetStateDefinition = PivWidgetStateDefinition

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // Glance ids for app widgets are AppWidgetId; any other kind is logged here, and the next
        // line then returns without providing content.
        if (id !is AppWidgetId) {
            Logger.e("$id should implement ${AppWidgetId::class.java}")
        }
        // This numeric Android widget id is what the header's edit button later hands to
        // ModifyAction.
        val appWidgetId = (id as? AppWidgetId ?: return).appWidgetId
        provideContent {
            // Every state variant carries pivWidgetData, so each branch passes the same station
            // UIC, name, direction and refresh time, and the header and tap action stay identical
            // across loading, success and error.
            when (val state = currentState<PivWidgetState>()) {
                is PivWidgetState.Loading -> WidgetContent(
                    widgetId = appWidgetId,
                    stationUic = state.pivWidgetData.stationUic,
                    stationName = state.pivWidgetData.stationName,
                    isDeparture = state.pivWidgetData.isDeparture,
                    message = context.getString(R.string.loading_widget),
                    icon = null,
                    isLoading = true,
                    dateRefresh = state.pivWidgetData.dateRefresh
                )

                is PivWidgetState.Success -> {
                    // An empty Success list is treated as no service rather than as an error: it
                    // shows the unavailable message instead of a board.
                    val trains = state.data
                    if (trains.isEmpty()) {
                        // The icon depends on the filter type: "car" or "bus", in any letter case,
                        // gets the no-bus icon, and every other value gets the no-train icon.
                        WidgetContent(
                            widgetId = appWidgetId,
                            stationUic = state.pivWidgetData.stationUic,
                            stationName = state.pivWidgetData.stationName,
                            isDeparture = state.pivWidgetData.isDeparture,
                            message = context.getString(R.string.service_widget_unavailable),
                            icon = if (!state.pivWidgetData.currentFilterType.equals(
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
                        // PivList draws nothing for an empty list, so this branch relies on the
                        // isEmpty check above to reach it only with trains.
                        PivList(
                            widgetId = appWidgetId,
                            stationUic = state.pivWidgetData.stationUic,
                            stationName = state.pivWidgetData.stationName,
                            isDeparture = state.pivWidgetData.isDeparture,
                            services = trains,
                            dateRefresh = state.pivWidgetData.dateRefresh,
                        )
                    }
                }

                is PivWidgetState.Unavailable -> {
                    // Unavailable shows the unknown-error text with the warning icon and still
                    // keeps the last refresh time in the footer.
                    WidgetContent(
                        widgetId = appWidgetId,
                        stationUic = state.pivWidgetData.stationUic,
                        stationName = state.pivWidgetData.stationName,
                        isDeparture = state.pivWidgetData.isDeparture,
                        message = context.getString(R.string.error_widget_unknown),
                        icon = com.quavinia.digitalfactory.appliGares.R.drawable.ic_widget_warning,
                        dateRefresh = state.pivWidgetData.dateRefresh,
                    )
                }
            }
        }
    }

    companion object {

        /**
         * Refreshes one widget on request: the worker is enqueued with force = true, and update()
         * is called right after, redrawing from whatever state is stored at that point.
         */
        suspend fun updateAppWidget(
            context: Context,
            appWidgetId: Int
        ) {
            // Each widget instance has its own saved station UIC, name, train type and direction,
            // looked up by appWidgetId.
            val config = MaGareSharedPrefsUtil.loadWidgetConfig(context, appWidgetId)
            PivWidgetWorker.enqueue(
                context = context,
                force = true,
                appWidgetId = appWidgetId,
                uic = config.uic,
                stationName = config.name,
                filterType = config.trainType,
                isDeparture = config.isDeparture
            )
            // A fresh MaGareWidget instance is enough here, since Glance locates the widget from
            // the AppWidgetId passed to update().
            MaGareWidget().update(context, AppWidgetId(appWidgetId))
        }
    }
}

/**
 * Keys for action parameters and intent extras exchanged with the actions and activities; the
 * reading side must use the same strings, as ModifyAction does with WIDGET_ID_KEY.
 */
const val WIDGET_ID_KEY = "key_widgetPiv"
const val ORIGIN_KEY = "key_origin_widgetPiv"
const val DESTINATION_KEY = "key_destination_widgetPiv"
const val TRAIN_DETAILS_TITLE_KEY = "key_train_details_title_widgetPiv"
const val TRAIN_NUMBER_KEY = "key_train_number_widgetPiv"
const val DEPARTURE_DATE_TIME_KEY = "key_date_time_widgetPiv"
const val IS_DEPARTURE_KEY = "key_isDeparture_widgetPiv"
const val STATION_NAME_KEY = "key_station_name_widgetPiv"
const val STATION_UIC_KEY = "key_station_uic_widgetPiv"
const val TRAIN_TYPE_KEY = "key_train_type_widgetPiv"

/**
 * DEEP_LINK_WIDGET_PIV also serves as a prefix: the tap actions build the keys
 * "deeplink_widgetPivstationUic" and "deeplink_widgetPivisDeparture" from it.
 */
const val DEEP_LINK_WIDGET_EDIT = "deeplink_widget_edit"
const val DEEP_LINK_WIDGET_PIV = "deeplink_widgetPiv"
const val DEEP_LINK_WIDGET_PIV_DETAILS = "deeplink_widgetPivDetails_"

/**
 * Builds the board for a non-empty service list: it announces that the data is up to date, maps
 * the services to widget rows for the current direction, and derives from those rows the filter
 * named in the header and in the spoken description.
 */
@Composable
internal fun PivList(
    widgetId: Int, stationUic: String, stationName: String, isDeparture: Boolean, services: List<PivServices>, dateRefresh: Long
) {
    // Returns without drawing on an empty list; provideGlance sends that case to WidgetContent
    // instead.
    if(services.isEmpty()) return

    val context = LocalContext.current

    val refreshWidgetInfos = context.getString(R.string.widget_info_up_to_date)
    // This runs directly in composition, not in an effect, so the announcement is sent every time
    // PivList is composed.
    context.announceAccessibility(refreshWidgetInfos)

    val listMapped: List<IWidgetItemList> = toWidgetItemList(
        services,
        AndroidResources(context),
        isDeparture
    )

    // If no filter can be extracted from the mapped rows, the function returns and this state
    // emits no content at all.
    val filterPiv = extractFilterType(listMapped) ?: return

    // Departure boards use the dark blue background and arrival boards the green one, set on both
    // the outer and the inner column.
    val currentColor = if(isDeparture) blue_900_dark else green_850

    AppWidgetColumn(
        modifier = GlanceModifier.background(currentColor, currentColor),
        content = {

            Column(modifier = GlanceModifier.background(currentColor, currentColor)
                .defaultWeight()
                .clickable(
                    actionStartActivity(
                        activity = HomeActivity::class.java,
                        parameters = actionParametersOf(
                            ActionParameters.Key<String>("${DEEP_LINK_WIDGET_PIV}stationUic") to stationUic, ActionParameters.Key<Boolean>(
                                "${DEEP_LINK_WIDGET_PIV}isDeparture"
                            ) to isDeparture
                        )
                    )
                )
                .semantics {
                    // Screen readers get one description for the whole tappable area: direction,
                    // station, filter name, the last-update label with its time, and the hint to
                    // open the app, joined by single spaces.
                    contentDescription = getAccessibilityWidgetDesc(
                        isDeparture,
                        stationName,
                        filterPiv.commercialName,
                        context
                    ) + " " + context.getString(R.string.text_widget_last_update) + " " + getLastRefreshingDate(
                        dateRefresh,
                        context
                    ) + " " + context.getString(R.string.widget_open_tda_in_app)
                }) {
                // Header, the list of trains and date rows, then the footer: in this layout the
                // footer sits inside the clickable column. In WidgetContent it is placed outside it.
                PivListColumnContent(
                    context = context,
                    isDeparture = isDeparture,
                    stationName = stationName,
                    widgetId = widgetId,
                    filterPiv = filterPiv,
                    listMapped = listMapped,
                    currentColor = currentColor,
                    stationUic = stationUic,
                    dateRefresh = dateRefresh
                )(this)
            }
        }
    )
}

/**
 * Shows when the data was last refreshed, next to a refresh button; the date text takes the
 * remaining width through defaultWeight and the button keeps a fixed size.
 */
@Composable
internal fun FooterWidget(context: Context, dateRefresh: Long) {

    val lastRefreshingDate = getLastRefreshingDate(dateRefresh, context)

    Row(
        modifier = GlanceModifier.fillMaxWidth().background(white_05)
            .padding(keyLine10),
        verticalAlignment = Alignment.Vertical.CenterVertically
    ) {
        Column(
            modifier = GlanceModifier.padding(start = spacingSm).semantics {
                // The spoken label joins the last-update text and the date so that the two visual
                // Text lines are read as one item.
                contentDescription = context.getString(R.string.text_widget_last_update) + "  " + lastRefreshingDate
            }.defaultWeight()
        ) {
            Text(
                text = context.getString(R.string.text_widget_date_from, ""),
                style = noticePrincipaleErreur(countryWidgetDay,
                    textAlign = TextAlign.Start,
                    textDecoration = TextDecoration.None)
            )
            Text(
                text = "  $lastRefreshingDate", style = noticePrincipaleErreur(
                    countryWidgetDay,
                    textAlign = TextAlign.Start,
                    fontStyle = FontStyle.Italic,
                    textDecoration = TextDecoration.None
                )
            )
        }
        // The refresh button sends no widget id parameter, since Glance gives RefreshAction the
        // GlanceId of the widget that was tapped.
        Image(
            provider = ImageProvider(R.drawable.ic_widget_refresh),
            contentDescription = context.getString(R.string.refresh_widget_informations, context.getString(R.string.widget_button)),
            modifier = GlanceModifier.size(keyLine40)
                .clickable(
                    actionRunCallback<RefreshAction>(parameters = actionParametersOf())
                )
                .semantics {
                    contentDescription = context.getString(
                        R.string.refresh_widget_informations, context.getString(R.string.widget_button)
                    )
                })

    }
}

/**
 * Draws the app icon, the direction title, the station name and the filter name, plus an edit
 * button; when filterPiv is null, as in WidgetContent, the filter line falls back to the
 * commercial_piv_all string.
 */
@Composable
internal fun HeaderWidget(
    widgetId: Int, isDeparture: Boolean, stationName: String, context: Context, filterPiv: FilterPiv? = null
) {
    Row(
        modifier = GlanceModifier.fillMaxWidth().background(white_05).padding(spacingMd),
        verticalAlignment = Alignment.Vertical.CenterVertically
    ) {
        Image(
            modifier = GlanceModifier.size(keyLine40),
            provider = ImageProvider(R.drawable.ic_app_round),
            contentDescription = ""
        )
        // uppercase() here is Kotlin's locale-independent form, so the title's casing does not
        // follow the device locale.
        Column(modifier = GlanceModifier.padding(start = spacingSm).defaultWeight(),
            verticalAlignment = Alignment.Vertical.CenterVertically,
            content = {
                val departureLabel = if (isDeparture) context.getString(R.string.departures_widget_title).uppercase()
                else context.getString(R.string.arrivals_widget_title).uppercase()
                Text(
                    text = departureLabel, style = countryTitle(countryWidgetDay).copy(
                        textAlign = TextAlign.Start, textDecoration = TextDecoration.Underline
                    )
                )
                Text(
                    text = stationName, style = countrySubtitle(countryWidgetDay).copy(
                        textAlign = TextAlign.Start, textDecoration = TextDecoration.None
                    )
                )
                val pivName = filterPiv?.commercialName ?: context.getString(R.string.commercial_piv_all)
                Text(
                    text = pivName, style = countryLabel(countryWidgetDay).copy(textDecoration = TextDecoration.Underline)
                )

            })
        // The edit button passes this widget's numeric id under WIDGET_ID_KEY to ModifyAction,
        // which is the only way that action learns which widget to edit from these parameters.
        Image(
            modifier = GlanceModifier.size(keyLine40)
                .clickable(
                    actionRunCallback<ModifyAction>(parameters = actionParametersOf(ActionParameters.Key<Int>(WIDGET_ID_KEY) to widgetId))
                )
                .semantics {
                    contentDescription = context.getString(
                        R.string.personalize_widget, context.getString(R.string.widget_button)
                    )
                },
            provider = ImageProvider(R.drawable.ic_widget_edit_pen),
            contentDescription = context.getString(R.string.personalize_widget, context.getString(R.string.widget_button))
        )
    }
}

/**
 * Turns an epoch-millisecond refresh time into display text in the device's time zone: a time from
 * today gives the date-to label, a space and the hour from toHours(), and any other day gives the
 * toWidgetDayFormatter text with its first character upper-cased.
 */
private fun getLastRefreshingDate(
    dateRefresh: Long, context: Context
): String {
    // For example, a dateRefresh of 0 is the Unix epoch, which is never today, so it takes the
    // day-format branch.
    val zonedDateRefresh = ZonedDateTime.ofInstant(Instant.ofEpochMilli(dateRefresh), ZoneId.systemDefault())
    return if (zonedDateRefresh.isToday()) {
        context.getString(R.string.text_widget_date_to) + " " + zonedDateRefresh.toHours()
    } else {
        zonedDateRefresh.toLocalDate()
            .toWidgetDayFormatter(Locale.getDefault())
            .replaceFirstChar { it.uppercase() }
    }
}

/**
 * Draws the states without a train list: a message with an optional icon, and a spinner while
 * loading. The header gets no filter here, and the spoken description passes an empty filter name.
 */
@Composable
internal fun WidgetContent(
    widgetId: Int,
    stationUic: String,
    stationName: String,
    isDeparture: Boolean,
    message: String,
    icon: Int? = null,
    isLoading: Boolean = false,
    dateRefresh: Long
) {
    // Nothing is drawn only when both station UIC and name are empty; either one alone is enough
    // to draw the view.
    if (stationUic.isEmpty() && stationName.isEmpty()) return

    val context = LocalContext.current

    if (isLoading) {
        val refreshWidgetInProgress = context.getString(R.string.refresh_widget_in_progress)
        // Only the loading state is announced from this function; the no-service and error views
        // it draws make no announcement.
        context.announceAccessibility(refreshWidgetInProgress)
    }

    val currentColor = if (isDeparture) blue_900_dark else green_850

    AppWidgetColumn(
        modifier = GlanceModifier.background(currentColor, currentColor),
        content = {

            Column(
                modifier = GlanceModifier.background(currentColor, currentColor)
                    .defaultWeight()
                    .clickable(
                        actionStartActivity(
                            activity = HomeActivity::class.java,
                            parameters = actionParametersOf(
                                ActionParameters.Key<String>("${DEEP_LINK_WIDGET_PIV}stationUic") to stationUic,
                                ActionParameters.Key<Boolean>(
                                    "${DEEP_LINK_WIDGET_PIV}isDeparture"
                                ) to isDeparture
                            )
                        )
                    )
                    .semantics {
                        contentDescription = getAccessibilityWidgetDesc(
                            isDeparture, stationName, "", context
                        ) + " " + context.getString(R.string.text_widget_last_update) + " " + getLastRefreshingDate(
                            dateRefresh, context
                        ) + " " + context.getString(R.string.widget_open_tda_in_app)
                    }
            ) {
                HeaderWidget(widgetId, isDeparture, stationName, context)

                Column(
                    modifier = GlanceModifier.defaultWeight().fillMaxSize()
                        .padding(horizontal = spacingSm).semantics {
                            // The message is set as the column's description so that screen
                            // readers read the body as a single item.
                            contentDescription = message
                        }, verticalAlignment = Alignment.Vertical.CenterVertically
                ) {

                    Column(
                        modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
                        verticalAlignment = Alignment.Vertical.CenterVertically,
                        horizontalAlignment = Alignment.Horizontal.CenterHorizontally
                    ) {

                        if (isLoading) {
                            // The spinner sits above the message row and uses the same color by
                            // day and by night.
                            CircularProgressIndicator(
                                color = ColorProvider(
                                    day = blanc600_dark, night = blanc600_dark
                                )
                            )
                        }

                        Row(
                            horizontalAlignment = Alignment.Horizontal.Start,
                            verticalAlignment = Alignment.Vertical.CenterVertically
                        ) {
                            // The image is drawn only for a non-null icon, so the loading state,
                            // which passes icon = null, shows just the spinner and the text.
                            if (icon != null) Image(
                                modifier = GlanceModifier.padding(end = spacingSm).size(spacingMd),
                                provider = ImageProvider(
                                    resId = icon ?: R.drawable.ic_picto_warning_amber
                                ), contentDescription = null
                            )

                            // maxLines = 3 cuts longer messages after their third line.
                            Text(
                                modifier = GlanceModifier.fillMaxWidth(),
                                maxLines = 3,
                                text = message,
                                style = body3(day)
                            )
                        }
                    }
                }
            }

            FooterWidget(context = context, dateRefresh = dateRefresh)
        })
}

/**
 * Builds the intent that opens StationListWidgetActivity in edit mode for one widget: NEW_TASK is
 * needed to start an activity from a non-activity context, CLEAR_TASK clears that task before the
 * start, and the widget id travels in the standard EXTRA_APPWIDGET_ID extra.
 */
internal fun Context.startIntent(widgetId: Int): Intent {
    return Intent(this, StationListWidgetActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        putExtra(DEEP_LINK_WIDGET_EDIT, true)
    }
}

/**
 * Sends two events through AccessibilityManager: a view-focused event first, then an announcement
 * carrying txt. sendAccessibilityEvent throws IllegalStateException when accessibility is
 * disabled, which the early return avoids.
 */
fun Context.announceAccessibility(txt: String) {
    val accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    if (!accessibilityManager.isEnabled) {
        return
    }
    var event = AccessibilityEvent.obtain()
    event.eventType = AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED
    // The class name set on each event is that of the AccessibilityEvent object itself, and
    // packageName is this context's package.
    event.className = event.javaClass.name
    event.packageName = packageName
    accessibilityManager.sendAccessibilityEvent(event)
    if (accessibilityManager.isEnabled) {
        event = AccessibilityEvent.obtain()
        event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
        event.className = event.javaClass.name
        event.packageName = packageName
        event.text.add(txt)
        accessibilityManager.sendAccessibilityEvent(event)
    }
}
