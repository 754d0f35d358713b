/*
 * Renders the expandable list of stops for one journey, drawn as a vertical line with one row per
 * stop. JourneyDetailsSection hands the stops to JourneyStopsContent and turns its two toggle
 * callbacks into tracking calls on the view model. JourneyStopsContent holds the only state:
 * whether the section is open, and whether collapsed stops are shown. It computes one shared width
 * for the time column and gives each stop a position. JourneyItem then builds that stop's row from
 * a time column, a line segment chosen by position and a station info column.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.journey

import android.graphics.Color.parseColor
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.measureTextWidth
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.bodyMediumHeavy
import com.quavinia.digitalfactory.appliGares.designsystem.theme.bodySmallH
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carbon_200
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carbon_400
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carnation_050
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carnation_100
import com.quavinia.digitalfactory.appliGares.designsystem.theme.hallAndVoie
import com.quavinia.digitalfactory.appliGares.designsystem.theme.maGareShapes
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacing2Xl
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingMd
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXs
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.PivDetailHallPlatform
import kotlin.math.max
import unnamed.ExpandableSectionHeader

/**
 * The `model` defaults to a Hilt-provided view model, so callers usually pass only the data. Both
 * lambdas forward the new expanded flag with `stationName` and `isDeparture`, so the tracking
 * calls know which board and direction produced the click.
 */
@Composable
fun JourneyDetailsSection(
    modifier: Modifier = Modifier,
    model: JourneyStopViewModel = hiltViewModel(),
    journeyStops: List<JourneyStopUi>,
    stationName: String,
    isDeparture: Boolean,
) {
    JourneyStopsContent(
        modifier = modifier,
        journeyStops = journeyStops,
        isDeparture = isDeparture,
        onToggle = { expand ->
            model.trackClickExpandJourneyDetails(stationName, isDeparture, expand)
        },
        onStopsToggle = { expand, stopsFullPath ->
            model.trackClickExpandCollapsedStation(stationName, isDeparture, expand, stopsFullPath)
        }
    )
}

/**
 * FlowColumn needs the ExperimentalLayoutApi opt-in. The callbacks report state after it has been
 * flipped, never the value from before the click.
 */
@OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
@Composable
private fun JourneyStopsContent(
    modifier: Modifier,
    journeyStops: List<JourneyStopUi>,
    isDeparture: Boolean,
    onToggle: (Boolean) -> Unit,
    onStopsToggle: (Boolean, String) -> Unit,
) {
    // The section starts open, and this state is remembered across recompositions only, not across
    // configuration changes. The header flips it and then passes the new value to `onToggle`.
    val expanded = remember { mutableStateOf(true) }
    // One flag serves both the "previous stops" row and the "next stops" row. Only one of the two
    // rows is ever shown, because they sit behind opposite `isDeparture` checks, so sharing the
    // flag is unambiguous.
    val expandPreviousStops = remember { mutableStateOf(false) }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = Color.White, shape = maGareShapes.medium)
            .padding(
                horizontal = spacingLg,
                vertical = spacing2Xl
            ),
        verticalArrangement = Arrangement.spacedBy(spacing2Xl),
        horizontalAlignment = Alignment.Start,
    ) {
        ExpandableSectionHeader(
            title = stringResource(R.string.journey_stop_served),
            expanded = expanded.value,
            onExpandToggle = { _ ->
                expanded.value = !expanded.value
                onToggle(expanded.value)
            },
            modifier = Modifier
        )

        // The styles are read here, outside AnimatedVisibility, so that the width measurement and
        // every JourneyTimeSection use the same styles.
        val timeStyle = bodySmallH
        val timeDelayStyle = MaterialTheme.typography.titleSmall

        AnimatedVisibility(visible = expanded.value) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(spacing2Xl),
                horizontalAlignment = Alignment.Start
            ) {
                // The show/hide control appears only if at least one stop is marked collapsed;
                // otherwise there is nothing for it to reveal.
                val hasCollaspseItems = journeyStops.any { it.isCollapsed }
                // For departures the control sits above the list. Collapsed stops there are
                // earlier ones, so the label reads as previous stops, and the tracking path passed
                // on is "Arrêts précédents".
                if (isDeparture && hasCollaspseItems) {
                    val contentDesc = if (expandPreviousStops.value) {
                        stringResource(R.string.journey_hide_previous_stops)
                    } else {
                        stringResource(R.string.journey_show_previous_stops)
                    }
                    // The whole Row is the click target and carries the button role and spoken
                    // label. The icon and Text below have their own semantics emptied so screen
                    // readers announce the label once, not twice.
                    Row(
                        modifier = Modifier
                            .clickable {
                                expandPreviousStops.value = !expandPreviousStops.value
                                onStopsToggle(expandPreviousStops.value, "Arrêts précédents")
                            }
                            .semantics {
                                role = Role.Button
                                contentDescription = contentDesc
                            },
                        horizontalArrangement = Arrangement.spacedBy(spacingSm, Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painterResource(
                                if (expandPreviousStops.value) R.drawable.ic_eye_off else R.drawable.ic_eye_on
                            ),
                            contentDescription = ""
                        )
                        Text(
                            text = contentDesc,
                            modifier = Modifier.clearAndSetSemantics { contentDescription = "" },
                            style = MaterialTheme.typography.titleSmall
                        )
                    }
                }

                // The longest strings are chosen by character count and only those two are
                // measured, so all rows share one column width. Preview example: the delays
                // "11:45" and "11:4555" give "11:4555", whose measured width wins if it exceeds
                // the longest time's. maxBy throws on an empty list, so journeyStops must contain
                // at least one stop here.
                val maxTime = journeyStops.map { it.timeUi.time }.maxBy { it.length }
                val maxDelay = journeyStops.map { it.delayUi.delay }.maxBy { it.length }
                // The larger measured width is turned into dp and widened by spacingSm before
                // being passed to each JourneyItem as `width`.
                val maxWidth = max(
                    measureTextWidth(text = maxTime, style = timeStyle),
                    measureTextWidth(text = maxDelay, style = timeDelayStyle)
                )

                FlowColumn {
                    // First stop opens the line, last stop closes it
                    journeyStops.forEachIndexed { index, journeyStop ->
                        JourneyItem(
                            item = journeyStop,
                            position = when (index) {
                                // Positions come from the index in the full list, including stops
                                // that JourneyItem may hide. With a single stop, index 0 also
                                // equals lastIndex, and because `when` takes the first matching
                                // branch, that stop gets START.
                                0 -> JourneyElementPosition.START
                                journeyStops.lastIndex -> JourneyElementPosition.END
                                else -> JourneyElementPosition.MIDDLE
                            },
                            width = maxWidth.dp + spacingSm,
                            timeStyle = timeStyle,
                            timeDelayStyle = timeDelayStyle,
                            isExpanded = expandPreviousStops.value
                        )
                    }
                }

                // For arrivals the control sits below the list, the label refers to next stops,
                // and the tracking path is "Arrêts suivants". The click handling mirrors the
                // departure row and toggles the same shared flag.
                if (!isDeparture && hasCollaspseItems) {
                    val contentDesc = if (expandPreviousStops.value) {
                        stringResource(R.string.journey_hide_next_stops)
                    } else {
                        stringResource(R.string.journey_show_next_stops)
                    }
                    Row(
                        modifier = Modifier
                            .clickable {
                                expandPreviousStops.value = !expandPreviousStops.value
                                onStopsToggle(expandPreviousStops.value, "Arrêts suivants")
                            }
                            .semantics {
                                contentDescription = contentDesc
                                role = Role.Button
                            },
                        horizontalArrangement = Arrangement.spacedBy(spacingSm, Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painterResource(
                                if (expandPreviousStops.value) R.drawable.ic_eye_off else R.drawable.ic_eye_on
                            ),
                            contentDescription = ""
                        )
                        Text(
                            text = contentDesc,
                            modifier = Modifier.clearAndSetSemantics { contentDescription = "" },
                            style = MaterialTheme.typography.titleSmall
                        )
                    }
                }
            }
        }
    }
}

/**
 * Fixed height given to the time column of START and MIDDLE rows. The row's intrinsic height
 * therefore never falls below it, which keeps the line segment between stops at least this tall.
 * END rows do not use it.
 */
val DEFAULT_MIN_HEIGHT = 70.dp

/**
 * Returns without emitting anything for a collapsed stop while collapsed stops are hidden, so the
 * same list can be shown in full or partially just by changing `isExpanded`. Everything a screen
 * reader needs is assembled into one description so the row is read as a single element.
 */
@Composable
fun JourneyItem(
    modifier: Modifier = Modifier, item: JourneyStopUi, position: JourneyElementPosition,
    width: Dp, timeStyle: TextStyle, timeDelayStyle: TextStyle, isExpanded: Boolean
) {
    if (!isExpanded) {
        if (item.isCollapsed) {
            return
        }
    }
    // Downtime is formatted as whole minutes from 60 upward, and as seconds from 1 to 59. For
    // example, 125 gives 2 through integer division with the remainder dropped, while 45 stays 45
    // seconds. Zero or negative downtime yields an empty string. JourneyInfoStationSection repeats
    // this exact rule for the visible text, so the two must change together.
    val downtimeDesc = if (item.stopStatus.downtime > 0) {
        if (item.stopStatus.downtime > 59) {
            stringResource(R.string.journey_downtime_min, (item.stopStatus.downtime / 60))
        } else {
            stringResource(R.string.journey_downtime_seconds, item.stopStatus.downtime)
        }
    } else {
        ""
    }
    // These track and platform conditions match the hasTrack and hasPlatform checks in
    // HallAndVoieDisplay. The spoken description therefore mentions a track or platform exactly
    // when a chip is drawn for it.
    val trackDesc = if (item.platform.trackNumber.isNotEmpty() && item.platform.trackTitle.isNotEmpty())
        "${item.platform.trackTitle} ${item.platform.trackNumber}"
    else ""

    val platformDesc =
        if (item.platform.isTrackActive && item.platform.wayNumber.isNotEmpty() && item.platform.isShowTrackPlaceHolder)
            "${stringResource(R.string.piv_platform)} ${item.platform.wayNumber}"
        else ""

    val delayDesc = if (item.delayUi.delay.isNotEmpty())
        "${stringResource(R.string.train_delay_estimated)} ${item.delayUi.delay}"
    else ""

    // Parts are joined with single spaces whether or not they are empty. A stop without delay,
    // status or platform therefore leaves extra spaces in the description rather than dropping the
    // gaps.
    val contentDescription = """${item.timeUi.time} $delayDesc ${item.stationName} ${item.stopStatus.text} $trackDesc $platformDesc $downtimeDesc"""
    // IntrinsicSize.Min makes the Row as tall as its tallest child needs. This gives the
    // fillMaxHeight line segments in START and MIDDLE rows a definite height to stretch to, so the
    // line runs unbroken into the next row. clearAndSetSemantics replaces the children's semantics
    // with the combined description.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .animateContentSize()
            .clearAndSetSemantics {
                this.contentDescription = contentDescription
            },
        horizontalArrangement = Arrangement.spacedBy(spacingMd),
        verticalAlignment = Alignment.Top
    ) {
        // Each position pairs its own line shape with slightly different top paddings on the time
        // and station columns. The intent is to vertically align the stop icon, the time chip and
        // the station name within each kind of row.
        when (position) {
            JourneyElementPosition.START -> {
                JourneyTimeSection(
                    modifier = Modifier
                        .height(DEFAULT_MIN_HEIGHT)
                        .width(width),
                    ui = item,
                    timeStyle = timeStyle,
                    timeDelayStyle = timeDelayStyle
                )
                JourneyStartLine(item = item)
                JourneyInfoStationSection(
                    modifier = Modifier.padding(top = spacingXs),
                    ui = item
                )
            }

            JourneyElementPosition.MIDDLE -> {
                JourneyTimeSection(
                    modifier = Modifier
                        .height(DEFAULT_MIN_HEIGHT)
                        .width(width)
                        .padding(top = spacingXs),
                    ui = item,
                    timeStyle = timeStyle,
                    timeDelayStyle = timeDelayStyle
                )
                JourneyMiddleLine(item = item)
                JourneyInfoStationSection(
                    modifier = Modifier.padding(top = spacingSm),
                    ui = item
                )
            }

            // The last row has no fixed height on its time column, and its line segment has a
            // fixed height, so the line stops at the final stop instead of stretching down.
            JourneyElementPosition.END -> {
                JourneyTimeSection(
                    modifier = Modifier
                        .width(width),
                    ui = item,
                    timeStyle = timeStyle,
                    timeDelayStyle = timeDelayStyle
                )
                JourneyEndLine(item = item)
                JourneyInfoStationSection(
                    modifier = Modifier.padding(top = spacingXs),
                    ui = item
                )
            }
        }
    }
}

/**
 * Stacks the time chip and, only when a delay string exists, a delay chip under it. Colours come
 * from the item. Both chips are limited to one line, which relies on the width measured in
 * JourneyStopsContent to avoid truncation.
 */
@Composable
private fun JourneyTimeSection(
    modifier: Modifier,
    ui: JourneyStopUi,
    timeStyle: TextStyle,
    timeDelayStyle: TextStyle,
) {

    Column(
        modifier = modifier.background(Color.Transparent),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(spacingXs)
    ) {
        Text(
            text = ui.timeUi.time,
            modifier = Modifier
                .background(
                    color = ui.timeUi.backgroundColor,
                    shape = maGareShapes.extraLarge
                )
                .padding(
                    horizontal = 3.dp,
                    vertical = spacingXs
                ),
            color = ui.timeUi.textColor,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = timeStyle
        )

        if (ui.delayUi.delay.isNotEmpty()) {
            Text(
                text = ui.delayUi.delay,
                modifier = Modifier
                    .background(
                        color = ui.delayUi.backgroundColor,
                        shape = maGareShapes.extraLarge
                    )
                    .padding(
                        horizontal = 3.dp,
                        vertical = spacingXs
                    )
                    .onGloballyPositioned { },
                color = ui.delayUi.textColor,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = timeDelayStyle
            )
        }
    }
}

/**
 * Draws a small bordered label/value chip. The border and background share the same small shape so
 * the fill does not spill past the rounded outline. The default transparent background shows only
 * the border.
 */
@Composable
fun HallVoieItem(
    label: String,
    value: String,
    backgroundColor: Color = Color.Transparent,
    borderColor: Color = carbon_200
) {
    Row(
        modifier = Modifier
            .border(1.dp, borderColor, shape = maGareShapes.small)
            .background(backgroundColor, shape = maGareShapes.small)
            .padding(spacingXs),
        horizontalArrangement = Arrangement.spacedBy(spacingXs),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = blackCarbon,
            style = MaterialTheme.typography.labelMedium
        )
        Text(
            text = value,
            color = blackCarbon,
            style = hallAndVoie
        )
    }
}
/**
 * Emits nothing when there is neither a track nor an active platform to show, so callers need no
 * check of their own. Otherwise it emits a track chip, a platform chip, or both, in that order.
 */
@Composable
fun HallAndVoieDisplay(piv: JourneyStopUi) {
    val hasTrack = piv.platform.trackNumber.isNotEmpty() && piv.platform.trackTitle.isNotEmpty()
    val hasPlatform = piv.platform.isTrackActive && piv.platform.wayNumber.isNotEmpty() && piv.platform.isShowTrackPlaceHolder
    if (hasTrack || hasPlatform) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacingXs, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (hasTrack) {
                // An empty colour string falls back to a transparent value. Any non-empty value
                // must be in a form android.graphics.Color.parseColor accepts, since that call
                // throws IllegalArgumentException on anything else.
                val backgroundColor = piv.platform.backgroundColor.ifEmpty { "#00FFFFFF" }
                HallVoieItem(
                    label = piv.platform.trackTitle,
                    value = piv.platform.trackNumber,
                    backgroundColor = Color(parseColor(backgroundColor))
                )
            }
            // The platform chip uses HallVoieItem's default transparent background and carbon_200
            // border. Only the track chip takes a colour from the data.
            if (hasPlatform) {
                HallVoieItem(
                    label = stringResource(R.string.piv_platform),
                    value = piv.platform.wayNumber
                )
            }
        }
    }
}

/**
 * Holds the visible station details: name, optional status chip, track and platform chips, and
 * optional downtime text. Each optional part is skipped when its data is empty or zero, so a plain
 * stop shows only its name.
 */
@Composable
private fun JourneyInfoStationSection(modifier: Modifier, ui: JourneyStopUi) {
    Column(
        modifier = modifier.padding(bottom = spacingSm),
        verticalArrangement = Arrangement.spacedBy(spacingSm),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = ui.stationName,
            modifier = Modifier.fillMaxWidth(),
            color = ui.stationNameTextColor,
            style = bodyMediumHeavy
        )
        // The status chip is shown only for non-empty status text. Its border, fill and text
        // colours all come from stopStatus, so states such as a deleted stop can be styled purely
        // through data.
        if (ui.stopStatus.text.isNotEmpty()) {
            Text(
                modifier = Modifier
                    .border(
                        width = 1.dp,
                        color = ui.stopStatus.borderColor,
                        shape = maGareShapes.small
                    )
                    .background(
                        color = ui.stopStatus.backgroundColor,
                        shape = maGareShapes.small
                    )
                    .padding(spacingXs), text = ui.stopStatus.text,
                color = ui.stopStatus.textColor,
                style = MaterialTheme.typography.labelMedium
            )
        }

        HallAndVoieDisplay(ui)

        // This uses the same minutes/seconds threshold as JourneyItem's description, for example 2
        // gives the seconds string and 90 gives 1 minute.
        if (ui.stopStatus.downtime > 0) {
            val downtimeDesc = if (ui.stopStatus.downtime > 59) {
                stringResource(R.string.journey_downtime_min, (ui.stopStatus.downtime / 60))
            } else {
                stringResource(R.string.journey_downtime_seconds, ui.stopStatus.downtime)
            }
            Text(
                text = downtimeDesc,
                color = carbon_400,
                style = MaterialTheme.typography.titleSmall
            )
        }
    }
}

/**
 * Draws the first segment of the line, 16dp wide and stretched to the row height. The top corners
 * are rounded to cap the line, and the bottom is nearly square so it joins the next segment. The
 * stop icon is centred near the top.
 */
@Composable
fun JourneyStartLine(
    modifier: Modifier = Modifier, item: JourneyStopUi
) {
    Box(
        modifier = modifier
            .width(16.dp)
            .fillMaxHeight()
            .background(
                item.backgroundLineColor,
                shape = RoundedCornerShape(
                    topStart = 30.dp,
                    topEnd = 30.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 4.dp
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(item.stopIconRes),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 6.dp)
        )
    }
}

/**
 * Draws a straight, unrounded 16dp segment that fills the row height, so consecutive middle rows
 * form one continuous line. The icon sits 10dp from the top, lower than in START, matching the
 * extra top padding given to middle rows.
 */
@Composable
fun JourneyMiddleLine(modifier: Modifier = Modifier, item: JourneyStopUi) {
    Box(
        modifier = modifier
            .width(16.dp)
            .fillMaxHeight()
            .background(item.backgroundLineColor),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(item.stopIconRes),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 10.dp)
        )
    }
}

/**
 * Draws the final segment with a fixed 23dp height and rounded bottom corners, closing the line.
 * The icon is anchored to the bottom rather than the top, marking the end of the journey.
 */
@Composable
fun JourneyEndLine(modifier: Modifier = Modifier, item: JourneyStopUi) {
    Box(
        modifier = modifier
            .width(16.dp)
            .height(23.dp)
            .background(
                item.backgroundLineColor,
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = 30.dp,
                    bottomStart = 30.dp
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(item.stopIconRes),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 6.dp)
        )
    }
}

/**
 * Calls JourneyStopsContent directly with no-op callbacks, so the preview needs no Hilt view
 * model. Because isDeparture is false, any show/hide control would appear below the list. The very
 * long station name checks wrapping, and the "11:4555" delay checks that the shared time-column
 * width grows to fit the longest entry.
 */
@Preview
@Composable
private fun JourneyStopsContentPreview() {
    val uiList = listOf(
        JourneyStopUi.previewValue.copy(
            "Gare de Lyon",
            "0087271007",
            timeUi = JourneyTime(
                time = "11:45",
                backgroundColor = Color.White,
                textColor = Color.Red
            ),
            delayUi = JourneyDelay(
                delay = "11:45",
                backgroundColor = Color.White,
                textColor = Color.Red
            ),
            backgroundLineColor = Color.Blue,
            stopIconRes = R.drawable.stop_point,
            platform = PivDetailHallPlatform.initialValue
        ),
        JourneyStopUi.previewValue.copy(
            "Gare du Nord",
            "0087271007",
            stopStatus = JourneyStopStatus.initialValue.copy(
                text = "Arrêt supprimé",
                textColor = Color.Red,
                downtime = 2,
                backgroundColor = carnation_050,
                borderColor = carnation_100
            ),
            backgroundLineColor = Color.Red,
            stopIconRes = R.drawable.deleted_stop_point
        ),
        JourneyStopUi.previewValue.copy(
            "Gare de Lyon",
            "0087271007",
            delayUi = JourneyDelay(
                delay = "11:45",
                backgroundColor = Color.White,
                textColor = Color.Red
            ),
            stopStatus = JourneyStopStatus.initialValue,
            backgroundLineColor = Color.Blue,
            stopIconRes = R.drawable.stop_point
        ),
        JourneyStopUi.previewValue.copy(
            "Gare avenue du président kennedy Gare avenue du président kennedykennedy Gare avenue du président kennedy",
            "0087271007",
            delayUi = JourneyDelay(
                delay = "11:45",
                backgroundColor = Color.White,
                textColor = Color.Red
            ),
            backgroundLineColor = Color.Blue,
            stopIconRes = R.drawable.stop_point
        ),
        JourneyStopUi.previewValue.copy(
            "Gare de Lyon",
            "0087271007",
            delayUi = JourneyDelay(
                delay = "11:4555",
                backgroundColor = Color.White,
                textColor = Color.Red
            ),
            stopStatus = JourneyStopStatus.initialValue.copy(
                text = "Arrêt supprimé",
                textColor = Color.Red,
                downtime = 2,
                backgroundColor = carnation_050,
                borderColor = carnation_100
            ),
            backgroundLineColor = Color.Red,
            stopIconRes = R.drawable.deleted_stop_point
        ),
        JourneyStopUi.previewValue.copy(
            "Gare du Nord",
            "0087271007",
            delayUi = JourneyDelay(
                delay = "11:45",
                backgroundColor = Color.White,
                textColor = Color.Red
            ),
            backgroundLineColor = Color.Blue,
            stopIconRes = R.drawable.stop_point
        )
    )
    JourneyStopsContent(
        modifier = Modifier.fillMaxSize(),
        journeyStops = uiList,
        isDeparture = false,
        onToggle = {},
        onStopsToggle= {_,_ ->}
    )
}
