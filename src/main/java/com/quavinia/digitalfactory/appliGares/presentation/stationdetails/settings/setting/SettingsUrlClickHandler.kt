/*
 * Handles a URL tap in a settings section by first reporting it to the tracker with the station
 * name and the section's own url, then opening the tapped url in a web view.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting

import android.content.Context
import com.quavinia.digitalfactory.appliGares.commons.os.goToWebViewActivity
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.tracking.TrackerInterface

class SettingsUrlClickHandler(
    private val tracker: TrackerInterface,
    private val stationName: String,
    private val section: SectionItemUi,
    private val context: Context,
) : (String) -> Unit {
    override fun invoke(url: String) {
        tracker.trackingSettingScreenUrlClick(stationName, section.url)
        context.goToWebViewActivity(url)
    }
}
