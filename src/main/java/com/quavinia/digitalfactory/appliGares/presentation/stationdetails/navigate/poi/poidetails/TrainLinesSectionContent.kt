/*
 * Builds a lazy list section of a point of interest's train lines, with a chip that expands or
 * collapses the list. The first overload returns a remembered LazyListScope content lambda, and
 * the second hosts that lambda in an animated LazyColumn. The caller owns both MutableState
 * values: dynamicTrainList holds the lines currently shown, and isExpanded holds the toggle state
 * that the chip flips.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.quavinia.digitalfactory.appliGares.designsystem.theme.Carbon_200
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXs
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.TransportUi

/**
 * Returns a lazy section displaying train lines for a given POI.
 *
 *
 * This view lists the train lines held in [dynamicTrainList], separated by dividers.
 * If the number of train lines exceeds [minItemsToShow], a chip is displayed. The user can
 * click on this chip to toggle between showing [minItemsToShow] items and the full list.
 *
 *
 */
@Composable
fun trainLinesSectionContent(poiType : String, trainLineList : List<TransportUi>, minItemsToShow : Int, dynamicTrainList : MutableState<List<TransportUi>>, isExpanded : MutableState<Boolean>) : LazyListScope.() -> Unit =
    remember(poiType, trainLineList, minItemsToShow) {
        {
            // Rows come from dynamicTrainList rather than trainLineList, and its value is read
            // inside the lambda, so the remembered lambda still sees each toggled list.
            itemsIndexed(dynamicTrainList.value) { index, trainLine ->
                ItemTransportLine(trainLine, poiType)
                // Dividers go only between rows: with 3 lines (lastIndex 2), dividers follow
                // indices 0 and 1 but not the last row.
                if (index < dynamicTrainList.value.lastIndex) HorizontalDivider(
                    modifier = Modifier.Companion
                        .fillMaxWidth()
                        .padding(vertical = spacingXs),
                    color = Carbon_200
                )
            }
            item {
                // The test uses the full list size, so with 5 lines and a minimum of 3 the chip
                // stays visible in both states, while exactly 3 lines shows no chip.
                if (trainLineList.size > minItemsToShow)
                    ChipItem(
                        isExpanded.value,
                        remember(trainLineList, minItemsToShow) {
                            {
                                dynamicTrainList.value = if (isExpanded.value) {
                                    trainLineList.take(minItemsToShow)
                                } else {
                                    trainLineList.toList()
                                }
                                isExpanded.value = !isExpanded.value
                            }
                        })
            }

        }
    }

@Composable
fun trainLinesSectionContent(
    poiType: String,
    trainLineList: List<TransportUi>,
    minItemsToShow: Int,
    dynamicTrainList: MutableState<List<TransportUi>>,
    isExpanded: MutableState<Boolean>,
    sectionItemTemplate: ColumnScope,
): Unit  = with(sectionItemTemplate) {
    // animateContentSize animates the height change on each toggle, and spacedBy puts spacingXs
    // between every lazy item, including before the chip.
    LazyColumn(
        modifier = Modifier.animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(spacingXs),
        content = trainLinesSectionContent(
            poiType,
            trainLineList,
            minItemsToShow,
            dynamicTrainList,
            isExpanded,
        ),
    )
}
