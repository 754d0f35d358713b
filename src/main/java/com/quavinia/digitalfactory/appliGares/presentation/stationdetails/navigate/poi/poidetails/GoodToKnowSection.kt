/*
 * Lists the "good to know" entries for a point of interest under the shared section template's
 * icon and title. Each GoodToKnowUI becomes one row holding a decorative icon and its name. The
 * rows are stacked in a flow column spaced by spacingLg. The section, the column and each row all
 * merge their children into a single accessibility node. The whole section is labelled with the
 * good_to_know_access string.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine12
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.GoodToKnowUI

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun GoodToKnowSection(modifier: Modifier = Modifier, goodToKnowList: List<GoodToKnowUI>) {
    // The string is resolved here in composable scope because the semantics lambda below is not
    // composable and cannot call stringResource.
    val goodToKnowAccess = stringResource(R.string.good_to_know_access)
    SectionItemTemplate(
        modifier = modifier.semantics(
            mergeDescendants = true
        ){
            // This fixed label is set on the merged section node, so screen readers get one
            // description for the whole section.
            contentDescription = goodToKnowAccess
        },
        icon = { goodToKnowIcon() },
        title = { goodToKnowTitle() },
    ) {
        // FlowColumn needs the ExperimentalLayoutApi opt-in declared on the function. Its empty
        // semantics block only merges the rows into one node and adds no properties.
        FlowColumn(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(
                    mergeDescendants = true
                ){},
            verticalArrangement = Arrangement.spacedBy(space = spacingLg)
        ) {
            // Items are drawn in list order. An empty list still shows the icon and title above an
            // empty column.
            for (item in goodToKnowList){
                GoodToKnowItem(
                    item
                )
            }
        }
    }
}

@Composable
private fun GoodToKnowItem(goodToKnowUI: GoodToKnowUI) {
    Row(
        // The icon and the name are read as a single accessibility node
        modifier = Modifier
            .fillMaxWidth()
            .semantics(
                mergeDescendants = true
            ){},
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has a null contentDescription because the name next to it carries the meaning.
        // ContentScale.None does not scale the drawable, so an asset larger than 24dp is cut off
        // rather than shrunk.
        Image(
            painter = painterResource(id = goodToKnowUI.icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            contentScale = ContentScale.None,
        )
        Spacer(modifier = Modifier.width(keyLine12))
        // fillMaxWidth gives the name all the width left after the icon and the keyLine12 spacer,
        // so long names wrap within that space.
        Text(
            text = goodToKnowUI.name,
            style = MaterialTheme.typography.titleSmall,
            color = blackCarbon,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
