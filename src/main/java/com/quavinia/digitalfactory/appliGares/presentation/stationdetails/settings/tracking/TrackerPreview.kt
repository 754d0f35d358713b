/*
 * Implements every TrackerInterface method as an empty body, so code needing a tracker can run,
 * for example in previews, without sending any analytics event or needing any dependency.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.tracking

class TrackerPreview : TrackerInterface {
    override fun trackingSettingScreenDisplay() {}
    override fun trackingSettingScreenClick(stationName: String) {}
    override fun trackingSettingScreenUrlClick(stationName: String, url: String) {}
    override fun trackingClickItemSettingBottomSheet(title: String) {}
    override fun trackingSlideUpDownSettingBottomSheet(isSlideUp: Boolean) {}
    override fun trackingCloseSettingBottomSheet() {}
    override fun trackingSettingsConsentsSection(stationName: String) {}
}
