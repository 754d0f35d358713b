/*
 * Draws the header of the filter chooser and its category picker. The header has a close button,
 * two titles and the station name. A thin progress bar shows while the category list is empty.
 * Then a wrapping row of category buttons follows. Tapping a button reports the category to the
 * caller and stores a new `FilterSelected` in the shared state. Its direction is preset from the
 * category's availability, which drives what the direction step shows next.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonRoundArrowSmallTopDark
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.StateButtonLine
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carbon_600
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carbon_900
import com.quavinia.digitalfactory.appliGares.designsystem.theme.primary
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingMd
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXs
import com.quavinia.digitalfactory.appliGares.designsystem.theme.white
import com.quavinia.digitalfactory.appliGares.designsystem.theme.typography
import com.quavinia.digitalfactory.appliGares.designsystem.theme.bodySubTitleMedium
import com.quavinia.digitalfactory.appliGares.presentation.widget.ui.datas.DAChoice

internal class StationHeaderItem(
    private val stationName: String,
    private val categories: List<CategoriesItem>,
    private val onCloseClick: () -> Unit,
    private val categoryFiltered: CategoriesItem?,
    private val onCategorySelected: (String, String) -> Unit,
    private val selectedFiltered: MutableState<FilterSelected?>,
) {
    /**
     * `FlowRow` belongs to the experimental layout API, so the opt-in is needed for it to compile
     * without a warning.
     */
    @OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // A full-width box aligned to the end pushes the close button to the right edge.
        Box(Modifier.fillMaxWidth().padding(bottom = spacingLg), contentAlignment = Alignment.CenterEnd) {
            ButtonRoundArrowSmallTopDark(30.dp, onCloseClick)
        }
        Text(
            stringResource(R.string.ma_gare_widget_choose_filter_title),
            color = carbon_900,
            style = typography.headlineSmall,
            modifier = Modifier.padding(bottom = spacingXs)
        )
        Text(
            stationName,
            color = carbon_600,
            style = bodySubTitleMedium,
            modifier = Modifier.padding(bottom = spacingLg)
        )
        Text(
            stringResource(R.string.ma_gare_widget_choose_filter_sub_title),
            color = carbon_900,
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.padding(bottom = spacingMd)
        )
        // An empty list is treated as still loading. The bar is shown, and the row below simply
        // renders no buttons.
        if (categories.isEmpty()) {
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(3.dp),
                color = primary,
                trackColor = white
            )
        }
        // Buttons wrap onto new lines when they overflow. The horizontal spacing comes from the
        // arrangement, and each button's bottom padding separates the wrapped rows.
        FlowRow(Modifier.padding(bottom = spacingXs), horizontalArrangement = Arrangement.spacedBy(spacingSm)) {
            categories.forEach { category ->
                val isCategoryFiltered = categoryFiltered == category
                // A missing category icon falls back to `R.drawable.ic_rer`, and a missing visual
                // name falls back to an empty label.
                StateButtonLine(
                    isSelected = isCategoryFiltered,
                    categoryIconId = category.filterPiv.categoryIcon ?: R.drawable.ic_rer,
                    lineTxt = category.filterPiv.visualName.orEmpty(),
                    lineTxtColor = category.filterPiv.textColorCode,
                    lineBackgroundColor = category.filterPiv.colorCode,
                    onItemClick = {
                        onCategorySelected(category.filterPiv.category, category.filterPiv.commercialName)
                        selectedFiltered.value = FilterSelected(
                            category = category.filterPiv.category,
                            direction = when (category.direction) {
                                // With both directions open, the direction is reset to `NONE` so
                                // the user must choose one. This applies even when the same
                                // category is tapped again.
                                DirectionAvailability.BOTH -> DAChoice.NONE
                                // A single-direction category preselects that direction, because
                                // there is nothing left to choose.
                                DirectionAvailability.DEPARTURE -> DAChoice.DEPARTURE
                                DirectionAvailability.ARRIVAL -> DAChoice.ARRIVAL
                            }
                        )
                    },
                    modifier = Modifier.padding(bottom = spacingMd)
                )

            }
        }
    }
}
