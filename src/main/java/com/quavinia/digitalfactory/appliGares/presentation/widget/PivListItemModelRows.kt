// The widget's train list as MaGareWidget.2.kt wrote it: against WidgetPivItemModel, a row model
// (disruption, train, date header, time and day separators, label rows) that stands nowhere and
// that no mapper produces. PivList draws the list through PivListColumnContent and its IWidgetItemList
// rows instead; this file is left out of the build (appligares/sources.txt, README).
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

/**
 * Draws the widget's train list into the enclosing Glance column: the header first, then one block
 * per element of listMapped, then the footer stamped with dateRefresh. Each branch of the when
 * below picks the layout for one WidgetPivItemModel case. The tappable rows all start HomeActivity
 * with action parameters whose keys are DEEP_LINK_WIDGET_PIV_DETAILS followed by a fixed suffix
 * such as departureDate or source, so renaming a suffix changes the key that is sent. An empty
 * listMapped still draws the header and footer, with nothing between them.
 */
@Composable
private fun ColumnScope.PivListItemModelRows(
    widgetId: Int, isDeparture: Boolean, stationName: String, context: Context,
    filterPiv: FilterPiv, listMapped: List<WidgetPivItemModel>, dateRefresh: Long
) {
                // The header gets the same widget id, direction flag, station name and filter that
                // this function received. It is drawn before any row, whatever listMapped holds,
                // so it stays at the top even when the list is empty.
                HeaderWidget(widgetId, isDeparture, stationName, context, filterPiv)

                // Items are drawn strictly in list order, with no sorting, grouping or
                // de-duplication here. Any placement of date headers, separators and trains must
                // already be present in listMapped, and a duplicated item is drawn twice.
                listMapped.forEach {
                    // The when is used as a statement, so each case only emits composables. Each
                    // case reads its own fields through the smart-cast it. The branches share only
                    // context, the value day passed to the text styles, and the deep-link key
                    // prefix.
                    when (it) {
                        is WidgetPivItemModel.DisruptionItem -> {
                            // The format argument is filled with empty text, so only the fixed
                            // wording of the resource is used, both as the link text and in the
                            // row description.
                            val deepLinkText = context.getString(
                                R.string.disruption_approximate_warning, ""
                            )
                            // The outer row carries one spoken description for the whole
                            // disruption, built from three parts joined by single spaces. For
                            // example, a label "X" is read as "X", then the warning wording, then
                            // the open-in-app wording, so the inner icon and link need no
                            // descriptions of their own.
                            Row(
                                modifier = GlanceModifier.fillMaxWidth().semantics {
                                    // The three strings are concatenated each time the semantics
                                    // block runs. toString() turns the label into text whatever
                                    // its declared type.
                                    contentDescription =
                                        it.label.toString() + " " + deepLinkText + " " + context.getString(
                                            R.string.widget_open_tda_in_app
                                        )
                                },
                                verticalAlignment = Alignment.Vertical.CenterVertically
                            ) {
                                // The inner row sets the icon and the optional link side by side.
                                // Centring it vertically keeps the small icon level with the text
                                // line.
                                Row(modifier = GlanceModifier.fillMaxWidth(), verticalAlignment = Alignment.Vertical.CenterVertically) {
                                    // The warning icon has a null description because the outer
                                    // row already speaks the warning. Its size is spacingMd, and
                                    // the end padding of spacingSm leaves a gap before the link
                                    // text.
                                    Image(
                                        modifier = GlanceModifier.size(spacingMd).padding(end = spacingSm),
                                        provider = ImageProvider(R.drawable.ic_picto_picwarn_blanc_s),
                                        contentDescription = null,
                                        contentScale = ContentScale.FillBounds
                                    )

                                    // Only approximate disruptions get a clickable detail link.
                                    // Other disruptions show just the warning icon, and the row
                                    // description still includes the warning text.
                                    if (it.isApproximate) {
                                        // Tapping the link starts HomeActivity with eight
                                        // parameters: the departure date, origin and destination,
                                        // plus the commercial name, train type, commercial number,
                                        // mission number and source from detailsId. Only the
                                        // mission-number key is typed String?, so it is the one
                                        // value here that may be sent as null.
                                        Text(
                                            modifier = GlanceModifier.clickable(
                                                actionStartActivity(
                                                    activity = HomeActivity::class.java,
                                                    parameters = actionParametersOf(
                                                        ActionParameters.Key<String>(
                                                            DEEP_LINK_WIDGET_PIV_DETAILS + "departureDate"
                                                        ) to it.departureDateTime,
                                                        ActionParameters.Key<String>(
                                                            DEEP_LINK_WIDGET_PIV_DETAILS + "origin"
                                                        ) to it.origin,
                                                        ActionParameters.Key<String>(
                                                            DEEP_LINK_WIDGET_PIV_DETAILS + "destination"
                                                        ) to it.destination,
                                                        ActionParameters.Key<String>(
                                                            DEEP_LINK_WIDGET_PIV_DETAILS + "train_title"
                                                        ) to it.detailsId.commercialName,
                                                        ActionParameters.Key<String>(
                                                            DEEP_LINK_WIDGET_PIV_DETAILS + "train_type"
                                                        ) to it.detailsId.trainType,
                                                        ActionParameters.Key<String>(
                                                            DEEP_LINK_WIDGET_PIV_DETAILS + "train_number"
                                                        ) to it.detailsId.commercialNumber,
                                                        ActionParameters.Key<String?>(
                                                            DEEP_LINK_WIDGET_PIV_DETAILS + "mission_number"
                                                        ) to it.detailsId.missionNumber,
                                                        ActionParameters.Key<String>(
                                                            DEEP_LINK_WIDGET_PIV_DETAILS + "source"
                                                        ) to it.detailsId.source,
                                                    )
                                                )
                                            ),
                                            text = deepLinkText,
                                            style = body3(day, color = depModificationColorTxt)
                                        )
                                    }
                                }
                            }
                        }

                        is WidgetPivItemModel.DateHeaderItem -> {
                            // The date header is built from day alone and reads no field of the
                            // item, so every DateHeaderItem in one composition renders the same
                            // way.
                            DateHeader(day)
                        }

                        is WidgetPivItemModel.LabelDescriptionItem -> {
                            // This full-width outer row exists only to centre the label group
                            // horizontally across the widget.
                            Row(modifier = GlanceModifier.fillMaxWidth(),
                                horizontalAlignment = Alignment.Horizontal.CenterHorizontally
                            ) {
                                // The inner row wraps just its own content. That lets the outer
                                // row centre the icon and the text together as one unit.
                                Row(
                                    modifier = GlanceModifier.semantics {
                                        // The row is read out from it.content, not from the
                                        // visible label. The image has no description, so it is
                                        // skipped.
                                        contentDescription = it.content.toString()
                                    }, verticalAlignment = Alignment.Vertical.CenterVertically
                                ) {
                                    // The status icon is decorative. Its end padding of spacingXs
                                    // separates it from the label, and its size matches the other
                                    // row icons (spacingMd).
                                    Image(
                                        modifier = GlanceModifier.padding(end = spacingXs)
                                            .size(spacingMd), provider = ImageProvider(R.drawable.ic_status), contentDescription = null
                                    )
                                    // The label is capped at three lines so a long description
                                    // cannot push the rest of the list out of the widget.
                                    Text(
                                        maxLines = 3, text = it.label, style = body3(
                                            day
                                        )
                                    )
                                }
                            }
                        }

                        is WidgetPivItemModel.DaySeparatorItem -> {
                            // defaultWeight gives the day separator a weighted share of the
                            // column's height, as with the train rows below. The separator content
                            // is passed as the trailing lambda.
                            DaySeparatorWidget(
                                modifier = GlanceModifier.defaultWeight(),
                                horizontalAlignment = Alignment.Horizontal.Start
                            ) {
                                // Because the column's description is
                                // accessibilityWidgetDescription, a screen reader speaks that
                                // single string and not the separate date, time and label texts
                                // drawn inside it.
                                Column(
                                    modifier = GlanceModifier
                                        .fillMaxWidth()
                                        .semantics { contentDescription = it.accessibilityWidgetDescription },
                                    horizontalAlignment = Alignment.Horizontal.CenterHorizontally
                                ) {
                                    // The first row holds the clock icon and the time display. Its
                                    // vertical padding of spacingXs spaces it from the label row
                                    // below.
                                    Row(
                                        modifier = GlanceModifier.padding(vertical = spacingXs),
                                        verticalAlignment = Alignment.Vertical.CenterVertically
                                    ) {
                                        // The clock icon has a null description, so it is skipped
                                        // by accessibility. It is sized spacingMd with an end gap
                                        // of spacingSm.
                                        Image(
                                            modifier = GlanceModifier.size(spacingMd).padding(end = spacingSm),
                                            provider = ImageProvider(R.drawable.ic_picto_clock_bleu),
                                            contentDescription = null
                                        )
                                        // Plain and Normal styles show the date and time together
                                        // on one line. Every other style shows the old time struck
                                        // through, then the new time, then a report icon.
                                        if (it.style is WidgetPivDateTimeLabelStyle.Plain || it.style is WidgetPivDateTimeLabelStyle.Normal) {
                                            // In this branch the date and time share one bold line
                                            // and newTime is not shown. For example, a date "12
                                            // mars" and a time "14:05" show as "12 mars 14:05".
                                            Text(
                                                modifier = GlanceModifier.fillMaxWidth(),
                                                text = (it.date + " " + it.time).toString(),
                                                style = body3(day, FontWeight.Bold)
                                            )
                                        } else {
                                            // Bottom alignment lines up the lower edges of the
                                            // struck-through old time and the larger new time,
                                            // which use different text styles.
                                            Row(
                                                verticalAlignment = Alignment.Vertical.Bottom
                                            ) {
                                                // The old time is always bold and struck through. It
                                                // is drawn with body2 when the style is Bold and
                                                // with body3 for any other non-plain style.
                                                Text(
                                                    modifier = GlanceModifier.padding(end = spacingSm),
                                                    text = it.time.toString(),
                                                    style = if (it.style is WidgetPivDateTimeLabelStyle.Bold) body2(
                                                        day,
                                                        FontWeight.Bold,
                                                        TextDecoration.LineThrough
                                                    ) else body3(
                                                        day,
                                                        FontWeight.Bold,
                                                        TextDecoration.LineThrough
                                                    )
                                                )
                                                // The new time follows in title3 with no strike, so
                                                // it reads as the current value next to the replaced
                                                // one.
                                                Text(
                                                    modifier = GlanceModifier.padding(end = spacingSm),
                                                    text = it.newTime.toString(),
                                                    style = title3(day)
                                                )
                                                // This report icon is drawn whenever the time pair
                                                // is shown, whatever the direction of the change.
                                                // The time-separator branch below instead picks its
                                                // icon from ReportTime.
                                                Image(
                                                    modifier = GlanceModifier.padding(end = spacingSm).size(spacingMd),
                                                    provider = ImageProvider(R.drawable.ic_picto_report),
                                                    contentDescription = null
                                                )
                                            }
                                        }
                                    }
                                    // The second row sits under the time row and centres the
                                    // optional label horizontally.
                                    Row(
                                        modifier = GlanceModifier.fillMaxWidth(),
                                        horizontalAlignment = Alignment.Horizontal.CenterHorizontally
                                    ) {
                                        // An empty label is not drawn at all, which avoids leaving
                                        // a padded blank line under the time row.
                                        if (it.label.isNotEmpty()) {
                                            // The label's bottom padding of spacingMd is the only
                                            // gap between this separator and the next list item.
                                            Text(
                                                modifier = GlanceModifier.padding(bottom = spacingMd),
                                                text = it.label.toString(),
                                                style = body3(day)
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        is WidgetPivItemModel.TimeSeparatorItem -> {
                            // The time and track go to TimeSeparatorWidget as parameters, and the
                            // trailing lambda supplies the clickable row. Like the day separator,
                            // it takes a weighted share of the column's height.
                            TimeSeparatorWidget(
                                modifier = GlanceModifier.defaultWeight(),
                                time = it.time,
                                trackNumber = it.track,
                                horizontalAlignment = Alignment.Horizontal.Start
                            ) {
                                // This full-width row, with vertical padding of spacingXs, centres
                                // the clickable time row inside the separator.
                                Row(
                                    modifier = GlanceModifier
                                        .fillMaxWidth()
                                        .padding(vertical = spacingXs),
                                    horizontalAlignment = Alignment.Horizontal.CenterHorizontally
                                ) {
                                    // Both format arguments are empty, so only the fixed wording
                                    // of the resource is kept. The time and track are not inserted
                                    // here.
                                    val labelTimeAndTrack = context.getString(
                                        R.string.accessibility_train_schedule_time_track, "", ""
                                    )
                                    // Like the track wording, the initial-time text is formatted
                                    // with one empty argument. It appears only in the spoken label
                                    // below and is never drawn as visible text.
                                    val deepLinkText =
                                        context.getString(R.string.widget_initial_time, "")
                                    // This is the spoken label for the row. For example, a time of
                                    // "14:05" gives "14:05: " followed by the fixed track wording,
                                    // a newline, and the initial-time wording.
                                    val strLabel = it.time.toString() + ": " + labelTimeAndTrack + "\n" + deepLinkText

                                    // Tapping the row starts HomeActivity with only two
                                    // parameters, the initial departure date and the source from
                                    // detailsId. The disruption and train rows send more keys than
                                    // this row does.
                                    Row(
                                        modifier = GlanceModifier
                                            .fillMaxWidth()
                                            .clickable(
                                                actionStartActivity(
                                                    activity = HomeActivity::class.java, parameters = actionParametersOf(
                                                        ActionParameters.Key<String>(
                                                            DEEP_LINK_WIDGET_PIV_DETAILS + "departureDate"
                                                        ) to it.detailsId.initialDepartureDate,
                                                        ActionParameters.Key<String>(
                                                            DEEP_LINK_WIDGET_PIV_DETAILS + "source"
                                                        ) to it.detailsId.source
                                                    )
                                                )
                                            )
                                            .semantics {
                                                // strLabel is computed once, outside the semantics
                                                // block, and captured here. Every part of the row is
                                                // read as that single string.
                                                contentDescription = strLabel
                                            },
                                        horizontalAlignment = Alignment.Horizontal.CenterHorizontally,
                                        verticalAlignment = Alignment.Vertical.CenterVertically
                                    ) {
                                        // The clock icon is decorative, with a null description.
                                        // It keeps the same size and end gap as the clock in the
                                        // day separator.
                                        Image(
                                            modifier = GlanceModifier.size(spacingMd).padding(end = spacingSm),
                                            provider = ImageProvider(R.drawable.ic_picto_clock_bleu),
                                            contentDescription = null
                                        )
                                        // When a label is present, it replaces the old/new time
                                        // pair and the report icons entirely.
                                        if (it.label != null) {
                                            // A label replacing the time pair is capped at two
                                            // lines.
                                            Text(
                                                maxLines = 2, modifier = GlanceModifier.fillMaxWidth(), text = it.label.toString(),
                                                style = body3(day, FontWeight.Bold)
                                            )
                                        } else {
                                            // it.time is passed straight as the text. It is struck
                                            // through, using body2 when timeStyle is Bold and
                                            // body3 otherwise, matching the old-time styling of
                                            // the day separator.
                                            Text(
                                                modifier = GlanceModifier.padding(end = spacingSm),
                                                text = it.time,
                                                style = if (it.timeStyle is WidgetPivTimeSeparatorStyle.Bold) body2(
                                                    day,
                                                    FontWeight.Bold,
                                                    TextDecoration.LineThrough
                                                ) else body3(
                                                    day,
                                                    FontWeight.Bold,
                                                    TextDecoration.LineThrough
                                                ),
                                            )
                                            // The new time uses title2, whereas the day
                                            // separator's new time uses title3.
                                            Text(
                                                modifier = GlanceModifier.padding(end = spacingSm),
                                                text = it.newTime,
                                                style = title2(day)
                                            )
                                            // A positive report shows the green report icon and a
                                            // negative one shows the upward icon. Any other report
                                            // value shows no icon.
                                            if (it.timeReport is ReportTime.Positive) Image(
                                                modifier = GlanceModifier.padding(end = spacingSm).size(spacingMd),
                                                provider = ImageProvider(R.drawable.ic_picto_report_vert),
                                                contentDescription = null
                                            )
                                            else if (it.timeReport is ReportTime.Negative) Image(
                                                modifier = GlanceModifier.padding(end = spacingSm).size(spacingMd),
                                                provider = ImageProvider(R.drawable.ic_picto_report_up),
                                                contentDescription = null
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        is WidgetPivItemModel.TotalScheduleItem -> {
                            // The total-schedule row has horizontal padding of spacingSm and
                            // centres its single text in both directions.
                            Row(
                                modifier = GlanceModifier.fillMaxWidth().padding(horizontal = spacingSm),
                                horizontalAlignment = Alignment.Horizontal.CenterHorizontally,
                                verticalAlignment = Alignment.Vertical.CenterVertically
                            ) {
                                // The background colour is applied before fillMaxWidth and the
                                // rounded corners are applied last, so the label is drawn as a
                                // full-width rounded box.
                                Text(
                                    style = body2(day),
                                    modifier = GlanceModifier
                                        .background(blanc100_grisMD_dark)
                                        .fillMaxWidth()
                                        .semantics {
                                            // The spoken text is titleContentDesc, then " : ",
                                            // then the label. For example, a title "A" and a label
                                            // "B" are read as "A : B".
                                            contentDescription = titleContentDesc + " : " + it.label.toString()
                                        }
                                        .cornerRadius(cornerRadiusDefault),
                                    text = it.label,
                                )
                            }
                        }

                        is WidgetPivItemModel.TrainItem -> {
                            // The train row passes destinationCommercialStopPointatSource under
                            // the origin_name key, together with the train's identifying fields.
                            TrainItemWidget(
                                modifier = GlanceModifier.defaultWeight()
                                    .semantics {
                                        // The train row's spoken description is
                                        // labelAccessibility. The click action sends seven
                                        // parameters, and TrainItemWidget receives the whole item
                                        // as material to draw its visible content.
                                        contentDescription = it.labelAccessibility.toString()
                                    }
                                    .padding(horizontal = spacingXs)
                                    .clickable(
                                        actionStartActivity(
                                            activity = HomeActivity::class.java, parameters = actionParametersOf(
                                                ActionParameters.Key<String>(
                                                    DEEP_LINK_WIDGET_PIV_DETAILS + "departureDate"
                                                ) to it.detailsId.initialDepartureDate,
                                                ActionParameters.Key<String>(
                                                    DEEP_LINK_WIDGET_PIV_DETAILS + "source"
                                                ) to it.detailsId.source,
                                                ActionParameters.Key<String>(
                                                    DEEP_LINK_WIDGET_PIV_DETAILS + "train_type"
                                                ) to it.detailsId.trainType,
                                                ActionParameters.Key<String>(
                                                    DEEP_LINK_WIDGET_PIV_DETAILS + "train_number"
                                                ) to it.detailsId.commercialNumber,
                                                ActionParameters.Key<String?>(
                                                    DEEP_LINK_WIDGET_PIV_DETAILS + "mission_number"
                                                ) to it.detailsId.missionNumber,
                                                ActionParameters.Key<String>(
                                                    DEEP_LINK_WIDGET_PIV_DETAILS + "origin_name"
                                                ) to it.destinationCommercialStopPointatSource,
                                                ActionParameters.Key<String>(
                                                    DEEP_LINK_WIDGET_PIV_DETAILS + "train_title"
                                                ) to it.detailsId.commercialName
                                            )
                                        )
                                    ),
                                material = it
                            )
                        }

                        is WidgetPivItemModel.InterridePivItem -> PivInterrideIcon()
                    }
                }

                // In this layout the footer sits inside the clickable column. In WidgetContent it
                // is placed outside it.
                FooterWidget(context, dateRefresh)
}
