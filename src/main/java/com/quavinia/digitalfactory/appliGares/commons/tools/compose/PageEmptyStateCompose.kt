/*
 * Draws a full-width empty-state block on a white background, with a centred message near the top
 * and a tinted icon below it. The caller passes the text and a drawable resource id. All sizes are
 * fixed in dp, and accessibility services get the message as one merged node.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R

@Composable
fun PageEmptyState(message: String, icon: Int, modifier: Modifier = Modifier) {

    Column(
        modifier = modifier.background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // Merging descendants makes screen readers treat the text and icon as a single element,
        // labelled with the message.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) { contentDescription = message },
            contentAlignment = Alignment.TopStart
        ) {

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The paddings stack: 20dp on each side, 0 at the bottom, and 90dp above the text,
                // because the second padding adds only to the top.
                TextMediumCompose(
                    message,
                    color = R.color.blackCarbon,

                    modifier = Modifier
                        .padding(horizontal = 20.dp, vertical = 0.dp)
                        .padding(top = 90.dp)
                )

                // This fixed spacer keeps the icon 30dp under the message, however long the text
                // is.
                Spacer(Modifier.height(30.dp))

                // The icon must be a drawable resource id. The tint from the colour resource
                // replaces the drawable's own colours inside a 100dp square.
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = "icon",
                    modifier = Modifier.size(100.dp),
                    tint = colorResource(id = R.color.color_icon_empty_state)
                )
            }
        }
    }
}

@Preview
@Composable
fun PageEmptyStatePreview() {
    PageEmptyState(message = "Aucun train à destination de Grenoble au départ de Marseille Saint-Charles", icon = R.drawable.ic_train_empty_state)
}
