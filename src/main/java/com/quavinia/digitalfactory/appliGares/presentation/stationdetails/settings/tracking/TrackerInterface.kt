package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.tracking

/**
 * Analytics hooks for the station settings screen and its bottom sheet. Keeping them behind an
 * interface lets callers receive either a sending tracker or the no-op TrackerPreview.
 */
interface TrackerInterface {

    /**
     * Send the setting screen display
     */
    fun trackingSettingScreenDisplay()

    /**
     * Send the station name click from setting screen
     */
    fun trackingSettingScreenClick(stationName: String)

    /**
     * Send the url click from setting screen
     */
    fun trackingSettingScreenUrlClick(
        stationName: String, url: String
    )

    /**
     * Send the setting bottom sheet click on item
     */
    fun trackingClickItemSettingBottomSheet(title: String)

    /**
     * Send the setting bottom sheet slide up or slide down
     */
    fun trackingSlideUpDownSettingBottomSheet(isSlideUp: Boolean)

    /**
     * Send the setting bottom sheet close
     */
    fun trackingCloseSettingBottomSheet()

    /**
     * Send the consents section of the settings
     */
    fun trackingSettingsConsentsSection(stationName: String)
}
