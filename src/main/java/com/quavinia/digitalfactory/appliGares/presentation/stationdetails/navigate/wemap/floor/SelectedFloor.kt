/*
 * Draws a 48 dp white circular floor button with a shadow, showing the floor number centred in
 * large title text. When selected is false, the button is dimmed to the disabled content alpha and
 * its click handler is switched off, so onFloorClicked fires only while selected is true. Screen
 * readers announce accessText rather than the bare number.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.floor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R

@Composable
fun SelectedFloor(
    modifier: Modifier = Modifier,
    floorNumber: Int,
    accessText :String,
    selected: Boolean,
    onFloorClicked: () -> Unit
) {
    Box(
        modifier =
        modifier
            .shadow(
                elevation = 5.0.dp,
                shape = CircleShape
            )
            .clip(CircleShape)
            .background(Color.White)
            .size(48.0.dp)
            .alpha(if (selected) 1.0f else ContentAlpha.disabled)
            .clickable(enabled = selected) { onFloorClicked()
            },
        contentAlignment = Alignment.TopStart) {
        Text(
            modifier =
            Modifier
                .align(Alignment.Center)
                .semantics { contentDescription = accessText },
            color = colorResource(R.color.blackText),
            text = floorNumber.toString(),
            style = MaterialTheme.typography.titleLarge )
    }
}
