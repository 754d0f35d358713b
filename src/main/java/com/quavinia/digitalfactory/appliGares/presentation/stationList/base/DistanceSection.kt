/*
 * Shows a station's distance as a row with a distance icon, a 4 dp gap and the value formatted by
 * formatDistance, in Grey_66 with the mediumLabel style. When the distance is null, nothing is
 * emitted, so the calling column leaves no blank gap.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList.base

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.os.formatDistance
import com.quavinia.digitalfactory.appliGares.designsystem.theme.Grey_66
import com.quavinia.digitalfactory.appliGares.designsystem.theme.mediumLabel

@Composable
fun DistanceSection(modifier: Modifier = Modifier, distance: Double?) {
    distance?.let {
        // The text is formatted again on every recomposition, and its units and rounding come
        // entirely from formatDistance.
        val formattedDistance = it.formatDistance()
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(painter = painterResource(id = R.drawable.ic_distance), contentDescription = "")
            Spacer(modifier = Modifier.width(4.dp))
            Text(text = formattedDistance, color = Grey_66, style = mediumLabel)
        }
    }
}
