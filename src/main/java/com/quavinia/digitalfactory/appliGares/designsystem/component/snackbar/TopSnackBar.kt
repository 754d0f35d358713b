/*
 * Shows a tappable banner that slides down from above its slot when the visible flag turns true
 * and slides back up when it turns false. The whole surface is the one click target and the one
 * node that screen readers see.
 */
package com.quavinia.digitalfactory.appliGares.designsystem.component.snackbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp

/**
 * A message with an icon sliding in at the top of the screen while [snackBarVisible]; tapping it
 * runs [onSnackBarClicked]. Screen readers read [accessibilityLabel].
 */
@Composable
fun TopSnackBar(
    snackBarVisible: Boolean,
    iconRes: Int,
    title: String,
    accessibilityLabel: String,
    onSnackBarClicked: () -> Unit,
) {
    // The offset lambda receives the content height, so -it starts the banner one full height
    // above its place: a 60 px banner enters from -60 and exits back to -60.
    AnimatedVisibility(
        visible = snackBarVisible,
        enter = slideInVertically { -it },
        exit = slideOutVertically { -it },
    ) {
        // clearAndSetSemantics removes the icon and title from the accessibility tree and puts
        // accessibilityLabel in their place.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .clickable { onSnackBarClicked() }
                .clearAndSetSemantics { contentDescription = accessibilityLabel },
            shadowElevation = 4.dp,
        ) {
            Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                // The icon has no description of its own because the surface's label already
                // speaks for the whole banner.
                Icon(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(24.dp))
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = title)
            }
        }
    }
}
