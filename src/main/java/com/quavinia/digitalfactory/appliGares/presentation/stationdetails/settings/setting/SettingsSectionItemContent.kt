/*
 * Draws one settings section row by casting the indexed element to SectionItemUi and passing it,
 * the consent callback and a URL click handler to SectionItemComponent.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.tracking.TrackerInterface

class SettingsSectionItemContent(
    private val items: List<*>,
    private val tracker: TrackerInterface,
    private val stationName: String,
    private val goToConsent: () -> Unit,
    private val context: Context,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index] as SectionItemUi
        // Keyed on all four inputs, the handler instance is reused across recompositions and
        // rebuilt only when one of them changes.
        val onUrlClick = remember(tracker, stationName, item, context) {
            SettingsUrlClickHandler(tracker, stationName, item, context)
        }
        SectionItemComponent(
            tracker = tracker,
            section = item,
            stationName = stationName,
            goToConsent = goToConsent,
            goToWebViewActivity = onUrlClick,
        )
    }
}
