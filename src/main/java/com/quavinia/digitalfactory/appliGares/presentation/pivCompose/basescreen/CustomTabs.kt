/*
 * Draws the departure and arrival tab headers as two overlapping, top-rounded buttons with no
 * visible content, each filled with its direction's colour. A tap reorders the tabs locally at
 * once and reports to the caller. Both tabs rely on selectedTab from the caller for their
 * accessibility state.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basescreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingMd
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm

@Composable
fun CustomTabs(
    modifier: Modifier,
    onDepartureClicked: () -> Unit,
    onArrivalClicked: () -> Unit,
    selectedTab: Int,
) {
    // Only the top corners are rounded. clip runs before background in each modifier chain, so the
    // colour follows this shape.
    val shape = RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp)
    // This drives only the z-order below. It starts from selectedTab, resets whenever selectedTab
    // changes, and follows the last tap in between; selectedTab also drives the accessibility state.
    var departureSelected by remember(selectedTab) { mutableStateOf(selectedTab == 0) }

    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = spacingLg),
    ) {
        // The labels are resolved here in composable scope because the semantics block is not
        // composable.
        val departureAccessibility = stringResource(R.string.tda_departure_accessibility)
        val arrivalAccessibility = stringResource(R.string.tda_arrival_accessibility)

        // Each button takes 51% of the padded width and is anchored to its own side, so the two
        // overlap in the middle. With 300 dp available, each is 153 dp and they share 6 dp. The
        // higher zIndex decides which tab covers that strip.
        Button(
            onClick = {
                departureSelected = true
                onDepartureClicked()
            },
            modifier =
                Modifier
                    .fillMaxWidth(0.51f)
                    .heightIn(min = 50.dp)
                    .clip(shape)
                    .background(colorResource(id = R.color.piv_depart_color))
                    .align(Alignment.TopStart)
                    .zIndex(if (departureSelected) 10f else 9f)
                    .semantics(mergeDescendants = false) {
                        selected = selectedTab == 0
                        role = Role.Tab
                        contentDescription = departureAccessibility
                    },
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent,
                ),
            contentPadding =
                PaddingValues(
                    horizontal = spacingMd,
                    vertical = spacingSm,
                ),
        ) {}

        // Mirror of the departure tab, anchored to the end with the inverse z-index, so one tab is
        // always on top. The transparent container in both buttons lets the background modifier
        // supply the colour. The content is empty, so the label reaches users only through
        // contentDescription.
        Button(
            onClick = {
                departureSelected = false
                onArrivalClicked()
            },
            modifier =
                Modifier
                    .fillMaxWidth(0.51f)
                    .heightIn(min = 50.dp)
                    .clip(shape)
                    .background(colorResource(R.color.piv_arrival_color))
                    .align(Alignment.TopEnd)
                    .zIndex(if (departureSelected) 9f else 10f)
                    .semantics(mergeDescendants = false) {
                        selected = selectedTab == 1
                        role = Role.Tab
                        contentDescription = arrivalAccessibility
                    },
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent,
                ),
            contentPadding =
                PaddingValues(
                    horizontal = spacingMd,
                    vertical = spacingSm,
                ),
        ) {}
    }
}

/**
 * Previews the arrival tab as selected, so the arrival button is drawn on top.
 */
@Preview(showBackground = true)
@Composable
fun CustomTabsPreview() {
    CustomTabs(
        modifier = Modifier,
        onDepartureClicked = {},
        onArrivalClicked = {},
        selectedTab = 1,
    )
}
