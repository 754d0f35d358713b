/*
 * Renders a white, rounded card holding a collapsible list of services, each shown as a small icon
 * beside its title. ServiceSection owns the expanded flag and toggles it through the header
 * callback; when expanded, it composes one ServiceSectionItem per entry, in list order.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine12
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine16
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacing2Xl
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.ServiceUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.essentials.CustomizedIconItem
import unnamed.ExpandableSectionHeader

/**
 * The opt-in is required because FlowColumn is marked as an experimental layout API.
 */
@OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
@Composable
fun ServiceSection(
    modifier: Modifier = Modifier,
    services: List<ServiceUi>
) {
    // Kept only by remember, so the section starts collapsed whenever it enters composition.
    var expanded by remember { mutableStateOf(false) }

    // Padding comes before background in the chain, so the white card is inset by spacingLg on the
    // start, top and end sides, with no bottom inset.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(spacingLg, spacingLg, spacingLg, 0.dp)
            .background(
                color = Color.White,
                shape = MaterialTheme.shapes.medium
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        ExpandableSectionHeader(
            title = stringResource(R.string.txt_title_service),
            expanded = expanded,
            onExpandToggle = { expanded = !expanded },
            modifier = Modifier
                .padding(horizontal = spacingLg, vertical = spacing2Xl)
        )
        // While collapsed, the items are not composed at all; toggling animates them in or out
        // rather than just hiding them.
        AnimatedVisibility(visible = expanded) {
            FlowColumn(
                modifier = Modifier
                    .padding(
                        start = keyLine16,
                        end = keyLine16
                    )
            ) {
                // A 12-step keyLine spacer follows every item, including the last, so the list
                // ends with a trailing gap before the card edge.
                services.forEach { ui ->
                    ServiceSectionItem(serviceUi = ui)
                    Spacer(Modifier.height(keyLine12))
                }
            }
        }
    }
}

@Composable
fun ServiceSectionItem(modifier: Modifier = Modifier, serviceUi: ServiceUi) {
    // clearAndSetSemantics replaces the semantics of the icon and text, so accessibility services
    // announce each row once, using only the service title.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clearAndSetSemantics { contentDescription = serviceUi.title },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // This state is created per row and passed to the icon as its gone flag, so that flag is
        // tracked separately for each item.
        val iconLoadingState = remember { mutableStateOf(false) }
        CustomizedIconItem(
            url = serviceUi.url,
            modifier = Modifier.size(24.dp).align(Alignment.CenterVertically),
            pictoColor = "",
            gone = iconLoadingState
        )
        Spacer(Modifier.width(keyLine12))
        // The weight gives the title all remaining row width, so long titles wrap instead of
        // pushing past the edge.
        Text(
            text = serviceUi.title,
            style = MaterialTheme.typography.titleSmall,
            modifier = Modifier.weight(1f)
        )
    }
}
