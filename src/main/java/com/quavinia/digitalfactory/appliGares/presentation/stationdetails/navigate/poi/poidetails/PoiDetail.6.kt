package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonContent
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXs
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiDetailUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiDetailUiInfoSecondary

// Secondary information of a POI, shown as a single horizontal row announced as a collection.
@Composable
public fun InfoDetailsPoiComponent(items: List<PoiDetailUiInfoSecondary>) {
    // Announced as one row with one column per item, so screen readers report the item count; an
    // empty list yields a zero-column collection. Merging descendants makes the whole row one
    // accessibility node.
    LazyRow(
        modifier = Modifier
            .padding(start = 0.dp, bottom = 0.dp, end = 8.dp, top = 0.dp)
            .semantics(mergeDescendants = true) { collectionInfo = CollectionInfo(1, items.size) },
        reverseLayout = false,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a single item, both isFirst and isLast are true.
        itemsIndexed(items) { index, item ->
            InfoPaneItem(
                isLast = index == items.lastIndex,
                isFirst = index == 0,
                item = item
            )
        }
    }
}

@Composable
public fun ButtonDetailsPoiComponent(
    items: List<ButtonContent>,
    poi: PoiDetailUi,
    isGPSEnabled: Boolean,
    onNavigationStart: (PoiDetailUi) -> Unit,
) {
    // Remembered so the row keeps its scroll offset across recompositions.
    val lazyListState = rememberLazyListState()
    val horizontalArrangement = Arrangement.spacedBy(
        spacingXs,
        Alignment.Start
    )

    // The empty semantics block only merges the buttons into one accessibility node and adds no
    // properties of its own.
    LazyRow(
        modifier = Modifier
            .padding(
                horizontal = spacingSm,
                vertical = 0.dp
            )
            .fillMaxWidth()
            .semantics(mergeDescendants = true) { },
        state = lazyListState,
        reverseLayout = false,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = horizontalArrangement,
    ) {
        // Every item whose position is MAIN is treated as the start-navigation button; all other
        // positions are not.
        itemsIndexed(items) { _, item ->
            val isButtonStartNav: Boolean = ButtonContent.Position.MAIN == item.position

            ButtonPalette(
                isButtonStartNav = isButtonStartNav,
                isGPSEnabled = isGPSEnabled,
                onNavigationStart = onNavigationStart,
                poi = poi,
                item = item,
            )
        }
    }
}
