/*
 * Shows a point of interest's address inside the shared section template, under an emplacement
 * icon and title. Screen readers are given a separate spoken form of the address instead of the
 * displayed text.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview

import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.mediumLabel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.AddressUi

@Composable
fun EmplacementSection(
    poiInfoUtils: AddressUi,
) {
    SectionItemTemplate(icon = { emplacementSectionIcon() }, title = { emplacementSectionTitle() }) {
        Text(
            text = poiInfoUtils.address,
            color = blackCarbon,
            style = mediumLabel,
            modifier = Modifier.semantics(
                mergeDescendants = false
            ){
                // Screen readers announce addressAccessibility in place of the visible address.
                // mergeDescendants = false keeps this Text as its own node.
                contentDescription = poiInfoUtils.addressAccessibility
            }
        )
    }
}

@Preview
@Composable
fun EmplacementSectionPreview(){
    // Only address is overridden. Every other field, addressAccessibility included, keeps its
    // AddressUi.initialValue default.
    EmplacementSection(poiInfoUtils = AddressUi.initialValue.copy(address = "3 avenue Dog who says, Meow , woof woof"))
}
