/*
 * Draws a station's lines as small coloured badges that wrap onto new rows, spaced 4 dp apart both
 * ways. Each line's label, text colour and background colour come from its presentation model.
 * Colour codes are parsed leniently: a missing "#" is added, and anything unparsable falls back to
 * white text on a gray badge.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList.base

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.quavinia.digitalfactory.appliGares.designsystem.theme.mediumLabel
import com.quavinia.digitalfactory.appliGares.presentation.stationList.TransporterUi

/**
 * The lines serving a station, one badge each in the line's colours, wrapping over several rows.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TransporterSection(modifier: Modifier = Modifier, transporters: List<TransporterUi>) {
    // An empty list draws nothing, not even the top padding.
    if (transporters.isEmpty()) return
    FlowRow(
        modifier = modifier.padding(top = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Badges keep the list's order, filling each row left to right before wrapping.
        transporters.forEach { transporter ->
            val presentation = transporter.presentationUi
            // A bad text colour code gives white and a bad background code gives gray, so each
            // badge still shows with readable defaults.
            Text(
                text = presentation.label,
                color = presentation.textColorCode.toColorOr(Color.White),
                style = mediumLabel,
                modifier = Modifier
                    .background(presentation.colorCode.toColorOr(Color.Gray), RoundedCornerShape(4.dp))
                    .padding(horizontal = 6.dp, vertical = 2.dp),
            )
        }
    }
}

/**
 * Accepts codes with or without "#": "00A0E0" becomes "#00A0E0" and parses. A code that parseColor
 * rejects, such as an empty string (giving just "#") or a three-digit hex, throws inside
 * runCatching and returns the default.
 */
private fun String.toColorOr(default: Color): Color =
    runCatching { Color(android.graphics.Color.parseColor(if (startsWith("#")) this else "#$this")) }.getOrDefault(default)
