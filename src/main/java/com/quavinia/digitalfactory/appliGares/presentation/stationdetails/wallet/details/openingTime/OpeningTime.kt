/*
 * Draws a collapsible opening-hours section: a header with the current opening status and, when
 * there are schedule rows, an arrow that opens a day-by-day list. OpeningTimeItem builds the rows
 * from the OpeningTimeUi list by calling generate, and keeps the expanded flag and the arrow angle
 * as local state. Each click first reports the flag as it was, then toggles it and animates the
 * arrow. OpeningDayContent stacks the rows with dividers between them, ItemDay formats one row,
 * and toDayName turns day numbers 1 to 7 into localized names.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.openingTime

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.defaultRipple
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carbon_200
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXs
import com.quavinia.digitalfactory.appliGares.designsystem.theme.typography
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails.SectionItemTemplate
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.InfoStatusOpeningUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.OpeningTimeUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StatusOpening
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StatusOpeningPreview
import com.quavinia.digitalfactory.domain.stationdetails.PoiHoursService

@Composable
fun OpeningTimeItem(
    poiInfoStatusOpening: InfoStatusOpeningUi,
    openingTimesPoi: List<OpeningTimeUi>,
    onOpeningTimeClicked: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    color: Color = Color.White,
    style: TextStyle = typography.bodyLarge
) {
    // Held with remember, so the section starts collapsed again whenever this composable leaves
    // and re-enters the composition.
    var expand by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Arrow angle in degrees, 0 when collapsed and 180 when expanded. An Animatable is used so the
    // click coroutine can animate the angle over time.
    val rotation = remember { Animatable(0f) }

    // With no minutes the status string is used as it is. Otherwise minutes becomes the format
    // argument, as in the preview, which passes "90" with OPEN_IN. The same label also serves as
    // the section's accessibility description.
    val textLabel: String =
        if(poiInfoStatusOpening.minutes == null)
            stringResource(id = poiInfoStatusOpening.status.idString)
        else
            stringResource(id = poiInfoStatusOpening.status.idString, poiInfoStatusOpening.minutes)
    // This list decides whether the section is clickable and whether the arrow is drawn. An empty
    // result leaves a plain header that cannot expand.
    val openingTimesList = generate(
        openingTimesPoi,
        stringResource(id = R.string.poi_public_holiday_notice),
        stringResource(id = R.string.poi_schedules_unavailable),
    )

    // Merged semantics make a screen reader announce the whole header as one element described by
    // textLabel. onOpeningTimeClicked gets the flag from before the toggle, so false means the
    // user is opening the list.
    SectionItemTemplate(
        modifier = modifier
            .defaultMinSize(minHeight = 76.dp)
            .wrapContentHeight()
            .semantics(mergeDescendants = true) {
                contentDescription = textLabel
            }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = defaultRipple(),
                onClick = {
                    onOpeningTimeClicked(expand)
                    expand = !expand

                    // Rotate the arrow to reflect the new expanded state
                    scope.launch {
                        // expand has already been flipped by this point, so opening targets 180
                        // and closing targets 0. A second click during the 500 ms animation starts
                        // a new animateTo, which cancels the one still running.
                        val rotationAngle = if (expand) 180f else 0f
                        rotation.animateTo(
                            targetValue = rotationAngle,
                            animationSpec = tween(
                                durationMillis = 500,
                                easing = LinearEasing
                            )
                        )
                    }
                },
                enabled = openingTimesList.isNotEmpty()
            ),
        backgroundColor = color,
        icon = {
            Image(
                modifier = modifier.size(32.dp),
                painter = painterResource(id = R.drawable.calendar_month),
                contentDescription = null,
                colorFilter = ColorFilter.tint(blackCarbon),
            )
        },
        title = {
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(spacingXs, Alignment.Top),
                horizontalAlignment = Alignment.Start,
            ) {
                // Fixed section title, drawn above the status line.
                Text(
                    text = stringResource(id = R.string.wallet_station_opening_time_title),
                    modifier = Modifier.fillMaxWidth(),
                    color = blackCarbon,
                    textAlign = TextAlign.Start,
                    style = style
                )

                // The status line takes its color from the status, so each opening state has its
                // own color next to its wording.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = textLabel,
                    color = colorResource(id = poiInfoStatusOpening.status.idColor),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.labelMedium
                )
            }
            if (openingTimesList.isNotEmpty()) {
                // Drawn only when rows exist, which matches the enabled flag on the clickable.
                // Reading rotation.value here recomposes the icon on each animation frame.
                Image(
                    modifier = modifier
                        .rotate(rotation.value)
                        .size(32.dp),
                    painter = painterResource(id = R.drawable.floor_arrow_down),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(blackCarbon),
                )
            }
        },
        content = {
            AnimatedVisibility(
                visible = expand,
                enter = expandVertically(
                    expandFrom = Alignment.Top
                )
            ) {
                // The list grows downward from the top edge when expand becomes true.
                OpeningDayContent(list = openingTimesList)
            }
        }
    )
}

@Composable
fun OpeningDayContent(list: List<PoiHoursService>) {
    Column(
        modifier = Modifier.padding(),
        verticalArrangement = Arrangement.spacedBy(spacingLg, Alignment.Top),
        horizontalAlignment = Alignment.Start,
    ) {
        // A divider follows every row except the last, so three days give two dividers. An empty
        // list draws nothing.
        list.forEachIndexed { idx, item ->
            ItemDay(item)
            if (idx < list.lastIndex)
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    color = carbon_200
                )
        }
    }
}

@Composable
fun ItemDay(item: PoiHoursService) {
    // Resolved once per row so it can be both compared with the hours entries and appended to the
    // label.
    val textFormattedExceptionally = stringResource(id = R.string.poi_public_holiday_notice)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 5.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Today's row shows the localized word for today instead of the weekday name.
        var labelFormatted = if (item.isToday){
            stringResource(id = R.string.today)
        } else {
            item.day.toDayName()
        }
        // On a holiday the notice is added in parentheses, giving for example "Friday (notice)".
        // It is not added when one of the hours entries already equals the notice text, so the
        // notice is never shown twice in one row.
        labelFormatted = if (item.isHoliday) {
            if(!item.hours.contains(textFormattedExceptionally)) labelFormatted.plus(" (").plus(
                textFormattedExceptionally
            ).plus(")") else labelFormatted
        } else { labelFormatted }

        // Today's row uses bodySmall at 12 sp and every other row uses labelMedium. The day label
        // and all its hours share this style.
        val textStyle = if (item.isToday) MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp) else MaterialTheme.typography.labelMedium

        // The 0.7 and 0.3 weights give the day label most of the row width and leave the rest for
        // the hours column.
        Text(
            modifier = Modifier.weight(0.7f),
            text = labelFormatted,
            style = textStyle,
        )

        Column(
            modifier = Modifier.weight(0.3f),
            verticalArrangement = Arrangement.spacedBy(spacingSm, Alignment.Top),
            horizontalAlignment = Alignment.Start
        ) {
            // Each hours entry goes on its own line. An empty entry is shown with the localized
            // closed text.
            item.hours.forEach {
                Text(
                    text = it.ifEmpty { stringResource(id = R.string.poi_closed) },
                    textAlign = TextAlign.End,
                    style = textStyle,
                )
            }
        }
    }
}

@Preview
@Composable
fun OpeningTimeItemPreview() {
    // One status and a single schedule entry, enough for the preview to draw both the formatted
    // status and the expand arrow.
    val openingStatus = InfoStatusOpeningUi("90", StatusOpening.OPEN_IN, StatusOpeningPreview.OPEN)
    val openingTimes = listOf(OpeningTimeUi(true, 5, false, "", "", ""))
    OpeningTimeItem(
        poiInfoStatusOpening = openingStatus,
        openingTimesPoi = openingTimes,
        onOpeningTimeClicked = {}
    )
}

@Composable
fun Int.toDayName(): String {
    // Days are numbered 1 for Monday through 7 for Sunday. Any other value gives an empty string,
    // which leaves the day label blank.
    return when (this) {
        1 -> stringResource(id = R.string.monday)
        2 -> stringResource(id = R.string.tuesday)
        3 -> stringResource(id = R.string.wednesday)
        4 -> stringResource(id = R.string.thursday)
        5 -> stringResource(id = R.string.friday)
        6 -> stringResource(id = R.string.saturday)
        7 -> stringResource(id = R.string.sunday)
        else -> ""
    }
}
