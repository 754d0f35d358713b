/*
 * Draws a settings list row through SectionCarrierItemComponent, but only when the row's title
 * matches the carrier button string; every other row yields no content.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.tracking.TrackerInterface

class SettingsCarrierItemContent(
    private val items: List<*>,
    private val stationName: String,
    private val tracker: TrackerInterface,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Each element reached by index must be a SectionItemUi, or this cast throws.
        val item = items[index] as SectionItemUi
        if (item.title == stringResource(id = R.string.title_customer_item_carrier_btn)) {
            SectionCarrierItemComponent(
                section = item,
                stationName = stationName,
                tracker = tracker
            )
        }
    }
}
