/*
 * Shows a station's information feed as a list of cards. The root reads the view model's state in
 * a lifecycle-aware way and shows either a thin progress bar or the list. Each card turns `nbDays`
 * into a relative date label and gives screen readers the whole card as one spoken description.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.infos

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.HtmlText
import com.quavinia.digitalfactory.appliGares.designsystem.theme.bodyMediumHeavy
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carbon_050
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carbon_400
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackColor
import com.quavinia.digitalfactory.appliGares.designsystem.theme.maGareShapes
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacing2Xl
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingMd
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm

/**
 * Only `isLoading` and `list` are read from the state. The list is not shown at all while loading,
 * even if it already holds items.
 */
@Composable
fun StationInfoScreenRoot(model: StationInfoViewModel = hiltViewModel()) {
    val state by model.stationInfoState.collectAsStateWithLifecycle()

    if (state.isLoading) {
        Loading()
    } else {
        StationInfoScreen(list = state.list)
    }
}


/**
 * An indeterminate bar, since no progress value is passed, held to a 3dp strip across the top.
 */
@Composable
private fun Loading() {
    Column(
        modifier =
            Modifier.height(3.dp)
    ) {
        LinearProgressIndicator(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(3.dp),
            color = colorResource(id = R.color.colorPrimary),
            trackColor = Color.White
        )
    }
}


@Composable
private fun StationInfoScreen(list: List<StationInfoUi>) {
    // Background comes before padding, so the gray fills the padding too. `spacedBy` puts
    // `spacingLg` only between cards, not before the first one.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(carbon_050)
            .padding(spacingLg)
        ,
        verticalArrangement = Arrangement.spacedBy(spacingLg)
    ) {
        items(list) { item ->
            StationInfoItem(item)
        }
    }
}

@Composable
internal fun StationInfoItem(ui: StationInfoUi) {
    // `nbDays` 0 gives "today", 1 gives "yesterday", and 5 gives the days-ago string with 5.
    // Anything else, including 10 or a negative value, falls back to the raw `ui.date`.
    val datetxt =
        when {
            ui.nbDays == 0 -> stringResource(R.string.today)
            ui.nbDays == 1 -> stringResource(R.string.station_info_yesterday)
            ui.nbDays in 2..7 -> stringResource(R.string.station_info_nb_days_ago, ui.nbDays)
            else -> ui.date
        }

    // The same label is spoken even when the visible date is hidden below, so a negative `nbDays`
    // still reads out `ui.date`.
    val contentDesc = "$datetxt , ${ui.category} ,${ui.title}, ${ui.text.fromHTMLtoString()}"

    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(maGareShapes.medium)
                .background(Color.White)
                .padding(spacing2Xl)
                .clearAndSetSemantics {
                    contentDescription = contentDesc
                }
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // An empty category shows no chip at all, not an empty bordered pill.
            if (ui.category.isNotEmpty()) {
                Text(
                    text = ui.category, modifier = Modifier
                        .border(1.dp, blackColor, maGareShapes.extraLarge)
                        .padding(horizontal = spacingLg, vertical = spacingSm), style = MaterialTheme.typography.titleSmall
                )
            }
            // The weighted spacer pushes the date to the end of the row, even when there is no
            // category chip.
            Spacer(modifier = Modifier.weight(1f))
            // Any negative `nbDays` hides the date label on screen, but it stays in the spoken
            // description.
            if (ui.nbDays > -1)
                Text(
                    text = datetxt,
                    color = carbon_400,
                    style = MaterialTheme.typography.titleSmall,
                )
        }
        Spacer(modifier = Modifier.height(spacingLg))
        Text(text = ui.title, color = blackColor, style = bodyMediumHeavy)
        Spacer(modifier = Modifier.height(spacingMd))
        HtmlText(html = ui.text, style = MaterialTheme.typography.titleSmall, color = blackColor)
    }
}
