package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackTextColor
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine4
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.TransportUi

/**
 * Shows a transport line image beside its origin and destination labels.
 */
@Composable
fun ItemTransportLine(
    trainLine: TransportUi,
    poiType: String,
) {
    // Whole row is read by accessibility as a single description; empty parts become "-"
    val desc = "${trainLine.designation} " +
        "${trainLine.origin.ifEmpty { "-" }} ${trainLine.destination.ifEmpty { "-" }} "
    // The row is never taller than 100dp, and its children are measured against that cap.
    val dynamicAvailableHeight = 100.dp
    // Merging makes the row one focusable node, and clearAndSetSemantics drops the children's
    // semantics, so only desc is announced. The Texts are never read on their own.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = dynamicAvailableHeight)
            .semantics(true) { }
            .clearAndSetSemantics { contentDescription = desc },
        horizontalArrangement = Arrangement.spacedBy(spacingSm),
        verticalAlignment = Alignment.Top,
    ) {
        // The weights sum to 1, so the image box takes 30% and the labels 70% of the width left
        // after spacingSm.
        val lineImageWeight = 0.3f
        val labelsWeight = 0.7f

        Box(modifier = Modifier.weight(lineImageWeight)) {
            TransportLineImageGenerator(
                trainLine,
                poiType,
            )
        }

        Column(modifier = Modifier.weight(labelsWeight)) {
            // The same "-" placeholder as in desc keeps the shown text and the spoken text
            // matching.
            Text(
                text = trainLine.origin.ifEmpty { "-" },
                modifier = Modifier
                    .padding(top = keyLine4)
                    .semantics { contentDescription = "" },
                color = blackTextColor,
                style = MaterialTheme.typography.titleSmall,
            )

            Text(
                text = trainLine.destination.ifEmpty { "-" },
                modifier = Modifier
                    .padding(top = keyLine4)
                    .semantics { contentDescription = "" },
                color = blackTextColor,
                style = MaterialTheme.typography.titleSmall,
            )
        }
    }
}
