/*
 * Turns in-app interactions into analytics calls for two back ends: Piano events built from an
 * event name and a string property map, and Salesforce Marketing Cloud custom events and profile
 * attributes. Screens call the methods of the inner Events class. Each one builds a TrackingEvent
 * from a Piano event name and the matching *Properties map, then hands it to logEvent; the
 * trackSF* methods build an SFEvent for logSfEvent instead. The singleton holds two mutable flags
 * that listeners registered in init keep current: isTalkBackActive, which logEvent can attach as
 * voice_over, and isSalesForceEnabled, which gates logSfEvent and logSfAttribute. The Didomi
 * listener also sets the Piano consent mode and stores the Salesforce choice in SharedPreferences.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

import android.content.Context
import android.content.SharedPreferences
import android.view.accessibility.AccessibilityManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.components.events.EventManager
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.isScreenReaderOn
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.InAppReviewType
import dagger.hilt.android.qualifiers.ApplicationContext
import io.didomi.sdk.Didomi
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.NoticeClickAgreeEvent
import io.didomi.sdk.events.NoticeClickDisagreeEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent
import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.model.Event
import io.piano.android.analytics.model.Property
import io.piano.android.analytics.model.PropertyName
import io.piano.android.consents.PianoConsents
import io.piano.android.consents.models.ConsentMode
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

const val LABEL = "label"

/**
 * Scoped as a singleton because init registers listeners with Didomi and the AccessibilityManager;
 * each extra instance would register its own set of listeners.
 */
@Singleton
class AnalyticsStatSender @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    @ApplicationContext val applicationContext: Context,
) {
    /**
     * Starts false on every construction and is written only in checkIfVendorActive, which runs
     * only from the Didomi listener. Until one of those consent events fires in this process,
     * logSfEvent and logSfAttribute drop everything.
     */
    private var isSalesForceEnabled = false
    /**
     * Takes its first value from isScreenReaderOn at construction; after that only the
     * touch-exploration listener changes it. logEvent reads it at send time, so voice_over
     * reflects the state when the event is sent, not when the screen opened.
     */
    private var isTalkBackActive = applicationContext.isScreenReaderOn()

    init {
        // If the service lookup, the cast or the registration throws, no listener is attached and
        // isTalkBackActive keeps its construction-time value for the life of this instance.
        try {
            (applicationContext.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).apply {
                // The callback copies the new touch-exploration state. For example, turning the
                // screen reader off mid-session makes every later voice_over value false.
                addTouchExplorationStateChangeListener { isEnable ->
                    isTalkBackActive = isEnable
                }
            }
        } catch (e: Throwable) {
            // Registration failure is ignored
        }

        // A single listener on the Didomi singleton re-reads vendor consent after any of five user
        // consent actions. Nothing in this class reads consent at construction, so flags and modes
        // stay at their defaults until one of these callbacks runs.
        Didomi.getInstance()
            .addEventListener(object : EventListener() {
                // Each override calls the base implementation first and then re-syncs vendor
                // consent; the five handlers differ only in the event that triggers them.
                override fun preferencesClickSaveChoices(event: PreferencesClickSaveChoicesEvent) {
                    super.preferencesClickSaveChoices(event)
                    checkIfVendorActive()
                }

                override fun preferencesClickAgreeToAll(event: PreferencesClickAgreeToAllEvent) {
                    super.preferencesClickAgreeToAll(event)
                    checkIfVendorActive()
                }

                override fun preferencesClickDisagreeToAll(event: PreferencesClickDisagreeToAllEvent) {
                    super.preferencesClickDisagreeToAll(event)
                    checkIfVendorActive()
                }

                override fun noticeClickAgree(event: NoticeClickAgreeEvent) {
                    super.noticeClickAgree(event)
                    checkIfVendorActive()
                }

                override fun noticeClickDisagree(event: NoticeClickDisagreeEvent) {
                    super.noticeClickDisagree(event)
                    checkIfVendorActive()
                }
            })
    }

    /**
     * Walks Didomi's required vendors and copies the user's current enabled flag into the matching
     * SDK. The Salesforce branch updates isSalesForceEnabled, pushes it as the
     * Consentement_Tracking profile attribute and persists it under
     * IS_SALES_FORCE_CONSENT_TRACKING. The Piano branch switches Piano consent between OPT_IN and
     * ESSENTIAL. Vendors whose names contain neither word are ignored.
     */
    private fun checkIfVendorActive() {
        Didomi.getInstance().requiredVendors.forEach {
            // The match ignores case, so any casing of salesForce in the vendor name qualifies.
            // This test runs before the piano test, so a name containing both words only goes
            // through this branch.
            if (it.name.contains("salesForce", true)) {
                // When Didomi has no status for this vendor id, the ?: return exits the whole
                // method, not just this iteration, so vendors later in the list are not processed
                // in that call.
                val vendorStatus =
                    Didomi.getInstance().currentUserStatus.vendors[it.id] ?: return
                isSalesForceEnabled = vendorStatus.enabled
                // The attribute is sent whether consent was granted or withdrawn, so a refusal is
                // recorded as "false". It bypasses the isSalesForceEnabled check in
                // logSfAttribute. The literal equals SFAnalyticsConstants.ATTRIBUTE_CONSENT but is
                // not tied to it.
                SFMCSdk.requestSdk { sdk ->
                    sdk.identity.setProfileAttribute(
                        "Consentement_Tracking",
                        isSalesForceEnabled.toString(),
                    )
                }
                // apply updates the in-memory preferences at once and writes to disk in the
                // background; afterwards the stored boolean equals isSalesForceEnabled.
                val editor = sharedPreferences.edit()
                editor.putBoolean(IS_SALES_FORCE_CONSENT_TRACKING, isSalesForceEnabled)
                editor.apply()
            } else if (it.name.contains("piano", true)) {
                // Same early return as the Salesforce branch when Didomi has no status for this
                // vendor id.
                val vendorStatus =
                    Didomi.getInstance().currentUserStatus.vendors[it.id] ?: return
                // An enabled vendor gives OPT_IN and a disabled one gives ESSENTIAL. For example,
                // a user who refuses in the notice leaves Piano in ESSENTIAL mode.
                PianoConsents.getInstance()
                    .setAll(if (vendorStatus.enabled) ConsentMode.OPT_IN else ConsentMode.ESSENTIAL)
            }
        }
    }

    /**
     * Declared inner so its methods can call the enclosing instance's logEvent and logSfEvent; a
     * caller needs an AnalyticsStatSender to create it, as in sender.Events(). Piano events are
     * named page.display, click.action, click.navigation, click.exit, internal_search_result.click
     * or click.campaign.offsite. Some methods first turn a Boolean, an enum or a map type into a
     * text label before building the map.
     */
    inner class Events {

        /**
         * Page view of the departures or arrivals board. It passes true, so a voice_over property
         * with the current screen-reader state is added.
         */
        fun sendArrivalsDeparturesEventDisplay(stationName: String, isDeparture: Boolean) {
            val trackingEvent =
                TrackingEvent(
                    "page.display",
                    sendArrivalsDeparturesEventDisplayProperties(isDeparture, stationName)
                )
            logEvent(trackingEvent, true)
        }

        /**
         * The builder takes isDeparture first and stationName second, the reverse of this method's
         * parameters.
         */
        fun sendArrivalsDeparturesEventAction(
            stationName: String,
            isDeparture: Boolean,
        ) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    sendArrivalsDeparturesEventActionProperties(isDeparture, stationName)
                )
            )
        }

        /**
         * Uses the same swapped argument order as the action variant, but reports a navigation
         * click.
         */
        fun sendSkipArrivalsDeparturesEventNavigation(
            stationName: String,
            isDeparture: Boolean,
        ) {
            logEvent(
                TrackingEvent(
                    "click.navigation",
                    sendSkipArrivalsDeparturesEventNavigationProperties(
                        isDeparture,
                        stationName
                    )
                )
            )
        }

        /**
         * Named arguments pass the direction, current station, transporter and previous station to
         * the builder; no voice_over property is added.
         */
        fun sendInfoConjClickAction(
            stationName: String,
            isDeparture: Boolean,
            transporterName: String,
            oldStation: String,
        ) {
            logEvent(
                TrackingEvent(
                    name = "click.action",
                    map = sendInfoConjClickActionProperties(
                        isDeparture,
                        stationName,
                        transporterName,
                        oldStation,
                    )
                )
            )
        }

        /**
         * Page display built from the same four inputs as sendInfoConjClickAction. Unlike several
         * other page displays it leaves isWithTalkBack false.
         */
        fun sendInfoConjPageDisplay(
            stationName: String,
            isDeparture: Boolean,
            transporterName: String,
            oldStation: String,
        ) {
            logEvent(
                TrackingEvent(
                    name = "page.display",
                    map = sendInfoConjPageDisplayProperties(
                        isDeparture,
                        stationName,
                        transporterName,
                        oldStation,
                    )
                )
            )
        }

        /**
         * Closing that page is reported as click.action with the same four inputs.
         */
        fun closeInfoConjTrackingPageTracking(
            stationName: String,
            isDeparture: Boolean,
            transporterName: String,
            oldStation: String,
        ) {
            logEvent(
                TrackingEvent(
                    name = "click.action",
                    map = closeInfoConjTrackingPageTrackingProperties(
                        isDeparture,
                        stationName,
                        transporterName,
                        oldStation,
                    )
                )
            )
        }

        /**
         * The four values go to the builder by position in the order isDeparture, stationName,
         * transporterName, oldStation, which differs from the parameter order here.
         */
        fun sendDetailsTrainsNavigation(
            stationName: String,
            isDeparture: Boolean,
            transporterName: String,
            oldStation: String,
        ) {
            logEvent(
                TrackingEvent(
                    "click.navigation",
                    sendDetailsTrainsNavigationProperties(
                        isDeparture,
                        stationName,
                        transporterName,
                        oldStation
                    )
                )
            )
        }

        /**
         * The arguments cross over: searchedStation goes to the builder's stationName, and this
         * method's stationName goes to newStationName. For example, stationName "B" with
         * searchedStation "A" gives the builder stationName "A" and newStationName "B".
         */
        fun sendFilterByStationClickItem(
            stationName: String,
            isDeparture: Boolean,
            searchedStation: String,
        ) {
            logEvent(
                TrackingEvent(
                    "internal_search_result.click",
                    sendFilterByStationClickItemProperties(
                        isDeparture = isDeparture,
                        stationName = searchedStation,
                        newStationName = stationName
                    )
                )
            )
        }

        /**
         * Only the direction and current station are sent, both by name.
         */
        fun sendFilterByStationCloseClickAction(stationName: String, isDeparture: Boolean) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    sendFilterByStationCloseClickActionProperties(
                        isDeparture = isDeparture,
                        stationName = stationName
                    )
                )
            )
        }

        /**
         * Takes the same inputs as the close variant, and the two are told apart only by their
         * builders.
         */
        fun sendFilterByStationClearClickAction(stationName: String, isDeparture: Boolean) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    sendFilterByStationClearClickActionProperties(
                        isDeparture = isDeparture,
                        stationName = stationName
                    )
                )
            )
        }

        /**
         * oldStation is passed as oldStationName and stationName as newStationName.
         */
        fun sendFilterClearClickAction(
            stationName: String,
            isDeparture: Boolean,
            oldStation: String,
        ) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    sendFilterClearClickActionProperties(
                        isDeparture = isDeparture,
                        oldStationName = oldStation,
                        newStationName = stationName
                    )
                )
            )
        }

        /**
         * stationName is passed as newStation. The dialog variant below takes the same inputs but
         * uses a different builder.
         */
        fun sendTrackedTrainClickAction(
            isTracked: Boolean,
            stationName: String,
            isDeparture: Boolean,
            transporterName: String,
            oldStation: String,
        ) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    sendTrackedTrainClickActionProperties(
                        isDeparture = isDeparture,
                        isTracked = isTracked,
                        transporterName = transporterName,
                        oldStation = oldStation,
                        newStation = stationName
                    )
                )
            )
        }

        /**
         * stationName is passed as newStation; the tracked state is not part of this page display.
         */
        fun sendAlertDialogTrackedTrainPageDisplay(
            stationName: String,
            isDeparture: Boolean,
            transporterName: String,
            oldStation: String,
        ) {
            logEvent(
                TrackingEvent(
                    "page.display",
                    sendAlertDialogTrackedTrainPageDisplayProperties(
                        isDeparture = isDeparture,
                        transporterName = transporterName,
                        oldStation = oldStation,
                        newStation = stationName
                    )
                )
            )
        }

        /**
         * Same mapping as sendTrackedTrainClickAction: stationName is passed as newStation and
         * isTracked is forwarded as a Boolean.
         */
        fun sendAlertDialogTrackedTrainClickAction(
            isTracked: Boolean,
            stationName: String,
            isDeparture: Boolean,
            transporterName: String,
            oldStation: String,
        ) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    sendAlertDialogTrackedTrainClickActionProperties(
                        isDeparture = isDeparture,
                        isTracked = isTracked,
                        transporterName = transporterName,
                        oldStation = oldStation,
                        newStation = stationName
                    )
                )
            )
        }

        /**
         * Despite its name, this sends a page.display event, and voice_over is attached.
         */
        fun sendWalletPageClickEvent(stationName: String) {
            logEvent(
                TrackingEvent(
                    "page.display",
                    sendWalletPageClickEventProperties(stationName)
                ), true
            )
        }

        /**
         * Both values are passed by name, so the builder's parameter order does not matter;
         * voice_over is attached.
         */
        fun sendPoiPreviewPageEvent(stationName: String, poiName: String) {
            logEvent(
                TrackingEvent(
                    "page.display",
                    sendPoiPreviewPageEventProperties(
                        poiName = poiName,
                        stationName = stationName
                    )
                ), true
            )
        }

        /**
         * All four values are passed by name. stationMapType is forwarded as given, without the
         * mapType table that the map methods apply.
         */
        fun sendClickBottomNavigation(
            stationName: String,
            startMenu: String,
            endMenu: String,
            stationMapType: String,
        ) {
            logEvent(
                TrackingEvent(
                    "click.navigation",
                    sendClickBottomNavigationProperties(
                        startMenu = startMenu,
                        stationMapType = stationMapType,
                        endMenu = endMenu,
                        stationName = stationName
                    )
                )
            )
        }

        fun sendMapPageDisplay(stationName: String, mapType: String) {
            // Map type translation, case-sensitive. "pellatro" and "vps" become "indoor",
            // "wemapWithoutNavigation" becomes "outdoor", and any other value, including the empty
            // string, becomes "". An empty display type marks the list view, so the filter is
            // "POI"; otherwise it is "Plan". For example, "vps" gives indoor/Plan and an unknown
            // type gives ""/POI. The same table is repeated in seven methods and must stay
            // identical in each.
            val mapDisplayType = when (mapType) {
                "pellatro" -> "indoor"
                "vps" -> "indoor"
                "wemapWithoutNavigation" -> "outdoor"
                else -> ""
            }
            val locationTypeFilter = if (mapDisplayType.isEmpty()) "POI" else "Plan"
            logEvent(
                TrackingEvent(
                    "page.display",
                    sendMapPageDisplayProperties(
                        locationTypeFilter,
                        mapDisplayType,
                        stationName
                    )
                ), true
            )
        }

        /**
         * Passes the values by position, in the same order as this method's own parameters.
         */
        fun clickPivDetailsOnWallet(stationName: String, transporterName: String, oldStation: String) {
            logEvent(
                TrackingEvent(
                    "click.navigation",
                    clickPivDetailsOnWalletProperties(stationName, transporterName, oldStation)
                )
            )
        }

        /**
         * folderName comes before stationName in the builder call, the reverse of this method's
         * parameters.
         */
        fun clickActionWallet(stationName: String, folderName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickActionWalletProperties(folderName, stationName)
                )
            )
        }

        /**
         * Uses the same folderName-then-stationName order as clickActionWallet.
         */
        fun clickCloseActionWallet(stationName: String, folderName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickCloseActionWalletProperties(folderName, stationName)
                )
            )
        }

        /**
         * isCloseAction is passed first, then cardName and stationName.
         */
        fun clickCardEssentialWallet(stationName: String, cardName: String, isCloseAction: Boolean) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickCardEssentialWalletProperties(isCloseAction, cardName, stationName)
                )
            )
        }

        fun clickCardPoiEssentialWallet(stationName: String, poiCardName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickCardPoiEssentialWalletProperties(poiCardName, stationName)
                )
            )
        }

        /**
         * Only the station name is sent; the card itself carries no detail.
         */
        fun clickCardAddressWallet(stationName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickCardAddressWalletProperties(stationName)
                )
            )
        }

        /**
         * The expand state leads the builder arguments, ahead of stationName.
         */
        fun clickCardOpeningTimeWallet(stationName: String, isExpanded: Boolean) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickCardOpeningTimeWalletProperties(isExpanded, stationName)
                )
            )
        }

        /**
         * Sends category, then cardName, then stationName.
         */
        fun clickCardSubCategoryWallet(stationName: String, category: String, cardName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickCardSubCategoryWalletProperties(category, cardName, stationName)
                )
            )
        }

        /**
         * The coordinates arrive as Doubles but must end up as strings, because TrackingEvent only
         * carries a String-to-String map.
         */
        fun sendClickStartNavigation(
            poiName: String,
            stationName: String,
            latitudeFrom: Double,
            longitudeFrom: Double,
            latitudeTo: Double,
            longitudeTo: Double,
        ) {
            logEvent(
                TrackingEvent(
                    "click.navigation",
                    sendClickStartNavigationProperties(
                        poiName,
                        stationName,
                        latitudeFrom,
                        longitudeFrom,
                        latitudeTo,
                        longitudeTo
                    )
                )
            )
        }

        /**
         * Takes the same inputs and event name as sendClickStartNavigation, so the two can be told
         * apart only through the properties their builders produce.
         */
        fun sendClickStopNavigation(
            poiName: String,
            stationName: String,
            latitudeFrom: Double,
            longitudeFrom: Double,
            latitudeTo: Double,
            longitudeTo: Double,
        ) {
            logEvent(
                TrackingEvent(
                    "click.navigation",
                    sendClickStopNavigationProperties(
                        poiName,
                        stationName,
                        latitudeFrom,
                        longitudeFrom,
                        latitudeTo,
                        longitudeTo
                    )
                )
            )
        }

        /**
         * poiName is passed before stationName, the reverse of this method's parameters.
         */
        fun sendClickEndNavigation(stationName: String, poiName: String) {
            logEvent(
                TrackingEvent(
                    "click.navigation",
                    sendClickEndNavigationProperties(poiName, stationName)
                )
            )
        }

        /**
         * Page display with both coordinate pairs but no POI name and no voice_over property.
         */
        fun displayNavigation(
            stationName: String,
            latitudeFrom: Double,
            longitudeFrom: Double,
            latitudeTo: Double,
            longitudeTo: Double,
        ) {
            logEvent(
                TrackingEvent(
                    "page.display",
                    displayNavigationProperties(
                        stationName,
                        latitudeFrom,
                        longitudeFrom,
                        latitudeTo,
                        longitudeTo
                    )
                )
            )
        }

        /**
         * poiName is passed first, and voice_over is attached.
         */
        fun sendDisplayEndNavigation(stationName: String, poiName: String) {
            logEvent(
                TrackingEvent(
                    "page.display",
                    sendDisplayEndNavigationProperties(poiName, stationName)
                ), true
            )
        }

        /**
         * Sends poiName, then stationName.
         */
        fun sendClickShowAll(stationName: String, poiName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    sendClickShowAllProperties(poiName, stationName)
                )
            )
        }

        /**
         * The builder receives cardName, poiName, stationName in that order.
         */
        fun clickCardPoiWallet(
            stationName: String,
            cardName: String,
            poiName: String
        ) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickCardPoiWalletProperties(cardName, poiName, stationName)
                )
            )
        }

        /**
         * departurePosition is forwarded unchanged as the last value.
         */
        fun clickOnNavigationSticky(stationName: String, transporterName: String, oldStation: String, departurePosition: String) {
            logEvent(
                TrackingEvent(
                    "click.navigation",
                    clickOnNavigationStickyProperties(stationName, transporterName, oldStation, departurePosition)
                )
            )
        }

        /**
         * A toggle to the wallet view is a navigation click carrying only the station name.
         */
        fun clickOnToggleWallet(stationName: String) {
            logEvent(
                TrackingEvent(
                    "click.navigation",
                    clickOnToggleWalletProperties(stationName)
                )
            )
        }

        /**
         * Counterpart of clickOnToggleWallet for the board view; it has the same shape but uses
         * its own builder.
         */
        fun clickOnTogglePiv(stationName: String) {
            logEvent(
                TrackingEvent(
                    "click.navigation",
                    clickOnTogglePivProperties(stationName)
                )
            )
        }

        /**
         * Display of the Bluetooth permission pop-up, carrying only the station name.
         */
        fun bluetoothPermissionPopUp(stationName: String) {
            logEvent(
                TrackingEvent(
                    "page.display",
                    bluetoothPermissionPopUpProperties(stationName)
                )
            )
        }

        /**
         * Display of the location permission pop-up, carrying only the station name.
         */
        fun locationPermissionPopUp(stationName: String) {
            logEvent(
                TrackingEvent(
                    "page.display",
                    locationPermissionPopUpProperties(stationName)
                )
            )
        }

        /**
         * The user's answer, isOk, is passed first, then stationName.
         */
        fun locationPermissionPopUpClick(isOk: Boolean, stationName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    locationPermissionPopUpClickProperties(isOk, stationName)
                )
            )
        }

        /**
         * Same shape as locationPermissionPopUpClick, but uses the Bluetooth builder.
         */
        fun bluetoothPermissionPopUpClick(isOk: Boolean, stationName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    bluetoothPermissionPopUpClickProperties(isOk, stationName)
                )
            )
        }

        /**
         * Sends two events. First comes the Piano click with cardName and stationName. Then, only
         * when Salesforce consent is on, a Clic_Redirection event keyed by stationUic with
         * cardName as Redirection follows. stationUic is not part of the Piano event.
         */
        fun clickOnCardServiceWallet(stationName: String, cardName: String, stationUic: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickOnCardServiceWalletProperties(cardName, stationName)
                )
            )
            trackSFRedirect(stationUic, cardName)
        }

        fun clickPoiTimeSlideUpDown(stationName: String, poiName: String, isOpened: Boolean) {
            // The label is sent, not the Boolean: true gives "Slide up" and false gives "Slide
            // down".
            val slideType = if (!isOpened) "Slide down" else "Slide up"
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickPoiTimeSlideUpDownProperties(poiName, slideType, stationName)
                )
            )
        }

        /**
         * The url is forwarded unchanged between poiName and stationName.
         */
        fun clickPoiWebsites(stationName: String, poiName: String, url: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickPoiWebsitesProperties(poiName, url, stationName)
                )
            )
        }

        /**
         * Settings page view; voice_over is attached.
         */
        fun sendSettingsScreenDisplay(stationName: String) {
            logEvent(
                TrackingEvent(
                    "page.display",
                    sendSettingsScreenDisplayProperties(stationName)
                ), true
            )
        }

        /**
         * Navigation click into a settings section, carrying the station name only.
         */
        fun sendSettingsSectionClick(stationName: String) {
            logEvent(
                TrackingEvent(
                    "click.navigation",
                    sendSettingsSectionClickProperties(stationName)
                )
            )
        }

        /**
         * The url comes before stationName in the builder call.
         */
        fun sendSettingsSectionUrlClick(stationName: String, url: String) {
            logEvent(
                TrackingEvent(
                    "click.navigation",
                    sendSettingsSectionUrlClickProperties(url, stationName)
                )
            )
        }

        fun openOrHideFloorList(stationName: String, mapType: String, hasOpened: Boolean) {
            // Uses the same mapType table as sendMapPageDisplay, but only the display type is sent
            // and no POI/Plan filter is derived. For example, "vps" sends "indoor".
            val mapDisplayType = when (mapType) {
                "pellatro" -> "indoor"
                "vps" -> "indoor"
                "wemapWithoutNavigation" -> "outdoor"
                else -> ""
            }
            logEvent(
                TrackingEvent(
                    "click.action",
                    openOrHideFloorListProperties(mapDisplayType, hasOpened, stationName)
                )
            )
        }

        fun selectFloor(stationName: String, mapType: String, floorNumber: Int) {
            // Same table again; floorNumber is an Int handed to the builder. For example,
            // "wemapWithoutNavigation" with floor 2 sends "outdoor" and 2.
            val mapDisplayType = when (mapType) {
                "pellatro" -> "indoor"
                "vps" -> "indoor"
                "wemapWithoutNavigation" -> "outdoor"
                else -> ""
            }
            logEvent(
                TrackingEvent(
                    "click.action",
                    selectFloorProperties(mapDisplayType, floorNumber, stationName)
                )
            )
        }

        fun trackingShowAllCategoryLevel(stationName: String?, categoryName: String, mapType: String) {
            // Applies the same translation and POI/Plan rule as sendMapPageDisplay. stationName
            // may be null and is forwarded as is. For example, "wemapWithoutNavigation" sends
            // "outdoor" with the filter "Plan".
            val mapDisplayType = when (mapType) {
                "pellatro" -> "indoor"
                "vps" -> "indoor"
                "wemapWithoutNavigation" -> "outdoor"
                else -> ""
            }
            val locationTypeFilter = if (mapDisplayType.isEmpty()) "POI" else "Plan"
            logEvent(
                TrackingEvent(
                    "click.action",
                    trackingShowAllCategoryLevelProperties(locationTypeFilter, mapDisplayType, categoryName, stationName)
                )
            )
        }

        fun trackingShowAllSubCategoryLevel(stationName: String?, categoryName: String?, subCategoryName: String, mapType: String) {
            // Both stationName and categoryName may be null and are passed straight to the
            // builder. The display type and filter follow the sendMapPageDisplay rules.
            val mapDisplayType = when (mapType) {
                "pellatro" -> "indoor"
                "vps" -> "indoor"
                "wemapWithoutNavigation" -> "outdoor"
                else -> ""
            }
            val locationTypeFilter = if (mapDisplayType.isEmpty()) "POI" else "Plan"
            logEvent(
                TrackingEvent(
                    "click.action",
                    trackingShowAllSubCategoryLevelProperties(locationTypeFilter, mapDisplayType, categoryName, subCategoryName, stationName)
                )
            )
        }

        /**
         * isListMode and mapWithNavigation are forwarded as Booleans; stationName may be null.
         */
        fun trackSearchBarClickWallet(stationName: String?, isListMode: Boolean, mapWithNavigation: Boolean) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    trackSearchBarClickWalletProperties(isListMode, mapWithNavigation, stationName)
                )
            )
        }

        /**
         * Takes the same inputs as trackSearchBarClickWallet, and only the builder differs.
         */
        fun trackSearchBarClose(stationName: String?, isListMode: Boolean, mapWithNavigation: Boolean) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    trackSearchBarCloseProperties(isListMode, mapWithNavigation, stationName)
                )
            )
        }

        /**
         * A picked search result is reported as internal_search_result.click, the same event name
         * that sendFilterByStationClickItem uses.
         */
        fun trackSearchResult(stationName: String?, poiName: String, isListMode: Boolean) {
            logEvent(
                TrackingEvent(
                    "internal_search_result.click",
                    trackSearchResultProperties(isListMode, poiName, stationName)
                )
            )
        }

        /**
         * Display of the tracked-train notification dialog; the next two methods report accepting
         * or refusing it.
         */
        fun sendNotifDialogTrackedTrainPageDisplay(
            stationName: String,
        ) {
            logEvent(
                TrackingEvent(
                    "page.display",
                    sendNotifDialogTrackedTrainPageDisplayProperties(stationName)
                )
            )
        }

        fun authorizeReceiveNotifTrackedTrain(
            stationName: String,
        ) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    authorizeReceiveNotifTrackedTrainProperties(stationName)
                )
            )
        }

        fun refuseReceiveNotifTrackedTrain(
            stationName: String,
        ) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    refuseReceiveNotifTrackedTrainProperties(stationName)
                )
            )
        }

        fun sendClickOpenCustomTabs(stationName: String, url: String) {
            logEvent(
                TrackingEvent(
                    "click.navigation",
                    sendClickOpenCustomTabsProperties(url, stationName)
                )
            )
        }

        /**
         * stationName becomes newStationName and oldStation becomes oldStationName;
         * notificationType is forwarded unchanged.
         */
        fun displayTrackedTrainNotification(
            stationName: String,
            isDeparture: Boolean,
            transporterName: String,
            oldStation: String,
            notificationType: String,
        ) {
            logEvent(
                TrackingEvent(
                    "page.display",
                    displayTrackedTrainNotificationProperties(
                        isDeparture = isDeparture,
                        newStationName = stationName,
                        transporterName = transporterName,
                        oldStationName = oldStation,
                        notificationType = notificationType
                    )
                )
            )
        }

        fun sendSplashPageDisplay() {
            // Writes a Timber info line before sending the page display, which carries voice_over.
            Timber.i("sendSplashPageDisplay")
            logEvent(
                TrackingEvent(
                    "page.display",
                    sendSplashPageDisplayProperties()
                ), true
            )
        }

        /**
         * The onboarding events take no arguments and their builders receive nothing, so every
         * property they send must be fixed inside those builders.
         */
        fun displayOnBoarding() {
            logEvent(
                TrackingEvent(
                    "page.display",
                    displayOnBoardingProperties()
                )
            )
        }

        fun clickSelectStationOnBoarding() {
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickSelectStationOnBoardingProperties()
                )
            )
        }

        fun showPopUpLocationOnBoarding() {
            logEvent(
                TrackingEvent(
                    "page.display",
                    showPopUpLocationOnBoardingProperties()
                )
            )
        }

        fun clickAllowLocationOnBoarding() {
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickAllowLocationOnBoardingProperties()
                )
            )
        }

        fun clickAllowLocationWhenAppActiveOnBoarding() {
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickAllowLocationWhenAppActiveOnBoardingProperties()
                )
            )
        }

        fun clickNotAllowLocationOnBoarding() {
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickNotAllowLocationOnBoardingProperties()
                )
            )
        }

        /**
         * Display of the nearest-station pop-up, sent without a station name.
         */
        fun displayPopUpNearestStation() {
            logEvent(
                TrackingEvent(
                    "page.display",
                    displayPopUpNearestStationProperties()
                )
            )
        }

        fun selectStationOnPopUpNearestStation() {
            logEvent(
                TrackingEvent(
                    "click.navigation",
                    selectStationOnPopUpNearestStationProperties()
                )
            )
        }

        fun clickChangeStationOnPopUpNearestStation() {
            logEvent(
                TrackingEvent(
                    "click.navigation",
                    clickChangeStationOnPopUpNearestStationProperties()
                )
            )
        }

        /**
         * Board location pop-up display, sent without a station name; the two handlers below send
         * the station that was kept or chosen.
         */
        fun displayLocalisationPopUpOnDepartsArrivalsPage() {
            logEvent(
                TrackingEvent(
                    "page.display",
                    displayLocalisationPopUpOnDepartsArrivalsPageProperties()
                )
            )
        }

        fun clickOnRemainWithActualStationOnDepartsArrivalsPage(stationName: String) {
            logEvent(
                TrackingEvent(
                    "click.navigation",
                    clickOnRemainWithActualStationOnDepartsArrivalsPageProperties(stationName)
                )
            )
        }

        fun clickSelectNearestSuggestedStationOnDepartsArrivalsPage(stationName: String) {
            logEvent(
                TrackingEvent(
                    "click.navigation",
                    clickSelectNearestSuggestedStationOnDepartsArrivalsPageProperties(stationName)
                )
            )
        }

        fun clickClosePopUpOnDepartsArrivalsPage() {
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickClosePopUpOnDepartsArrivalsPageProperties()
                )
            )
        }

        /**
         * Salesforce only, and dropped unless isSalesForceEnabled is true. It sends Gare_consultee
         * with the given code under Code_UIC, and no Piano event is sent.
         */
        fun trackSFStationConsult(uic: String) {
            logSfEvent(SFEvent("Gare_consultee", mapOf("Code_UIC" to uic)))
        }

        /**
         * Same shape as trackSFStationConsult, with the event Gare_recherchee.
         */
        fun trackSFStationSearched(uic: String) {
            logSfEvent(SFEvent("Gare_recherchee", mapOf("Code_UIC" to uic)))
        }

        /**
         * Private, and in this class only clickOnCardServiceWallet calls it. Its event and
         * attribute names match SFAnalyticsConstants values but are written as literals.
         */
        private fun trackSFRedirect(uic: String, redirectName: String) {
            logSfEvent(
                SFEvent(
                    "Clic_Redirection",
                    mapOf("Code_UIC" to uic, "Redirection" to redirectName)
                )
            )
        }

        /**
         * Clic_POI event with Code_UIC and Fichier; it is subject to the same consent gate as the
         * other Salesforce calls.
         */
        fun trackSFFile(uic: String, fileName: String) {
            logSfEvent(SFEvent("Clic_POI", mapOf("Code_UIC" to uic, "Fichier" to fileName)))
        }

        /**
         * odStation is forwarded as a third value, after isDeparture and stationName.
         */
        fun clickSelectFavoriteDestination(isDeparture: Boolean, stationName: String, odStation: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickSelectFavoriteDestinationProperties(isDeparture, stationName, odStation)
                )
            )
        }

        fun clickRemoveFavoriteDestination(isDeparture: Boolean, stationName: String, odStation: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickRemoveFavoriteDestinationProperties(isDeparture, stationName, odStation)
                )
            )
        }

        /**
         * selectedStationName is passed last, after the direction and current station.
         */
        fun clickOnSelectedFavoriteDestination(isDeparture: Boolean, stationName: String, selectedStationName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickOnSelectedFavoriteDestinationProperties(isDeparture, stationName, selectedStationName)
                )
            )
        }

        fun clickOnSelectedFavoriteDestinationIcon(isDeparture: Boolean, stationName: String, odStation: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickOnSelectedFavoriteDestinationIconProperties(isDeparture, stationName, odStation)
                )
            )
        }

        /**
         * The agenda card methods all pass cardName before stationName to their builders.
         */
        fun clickCardAgenda(stationName: String, cardName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickCardAgendaProperties(cardName, stationName)
                )
            )
        }

        fun showAgendaDetails(stationName: String, cardName: String) {
            logEvent(
                TrackingEvent(
                    "page.display",
                    showAgendaDetailsProperties(cardName, stationName)
                )
            )
        }

        fun closeAgendaDetails(stationName: String, cardName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    closeAgendaDetailsProperties(cardName, stationName)
                )
            )
        }

        fun slideDownAgendaDetails(stationName: String, cardName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    slideDownAgendaDetailsProperties(cardName, stationName)
                )
            )
        }

        fun addAgendaEventToCalendar(stationName: String, cardName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    addAgendaEventToCalendarProperties(cardName, stationName)
                )
            )
        }

        /**
         * url sits between cardName and stationName in the builder call.
         */
        fun openUrlAgendaEvent(stationName: String, cardName: String, url: String) {
            logEvent(
                TrackingEvent(
                    "click.navigation",
                    openUrlAgendaEventProperties(cardName, url, stationName)
                )
            )
        }

        /**
         * fileName is passed before stationName, here and in closeWalletDetails.
         */
        fun openWalletDetails(stationName: String, fileName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    openWalletDetailsProperties(fileName, stationName)
                )
            )
        }

        fun closeWalletDetails(stationName: String, fileName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    closeWalletDetailsProperties(fileName, stationName)
                )
            )
        }

        /**
         * The rating is an Int passed first, ahead of stationName.
         */
        fun assignScoreRatingToStation(stationName: String, ratingValue: Int) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    assignScoreRatingToStationProperties(ratingValue, stationName)
                )
            )
        }

        /**
         * The VPS methods below each carry the station name, and only the permission answer adds
         * an extra value.
         */
        fun showVPSView(stationName: String) {
            logEvent(
                TrackingEvent(
                    "page.display",
                    showVPSViewProperties(stationName)
                )
            )
        }

        fun cancelVPSScan(stationName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    cancelVPSScanProperties(stationName)
                )
            )
        }

        fun onVPSScanSuccess(stationName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    onVPSScanSuccessProperties(stationName)
                )
            )
        }

        fun onModalVPSDisplayed(stationName: String) {
            logEvent(
                TrackingEvent(
                    "page.display",
                    onModalVPSDisplayedProperties(stationName)
                )
            )
        }

        fun onModalVPSNavBtnClicked(stationName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    onModalVPSNavBtnClickedProperties(stationName)
                )
            )
        }

        fun onModalVPSCameraPermission(stationName: String) {
            logEvent(
                TrackingEvent(
                    "page.display",
                    onModalVPSCameraPermissionProperties(stationName)
                )
            )
        }

        /**
         * isGranted leads the builder arguments.
         */
        fun onModalVPSCameraPermissionGranted(isGranted: Boolean, stationName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    onModalVPSCameraPermissionGrantedProperties(isGranted, stationName)
                )
            )
        }

        /**
         * The train and station values may all be null and are passed as given, while entry,
         * isTrainDeparted and notificationType are required. It is the only method here that sends
         * click.campaign.offsite.
         */
        fun clickOnNotificationTrainTracked(
            stationName: String?,
            isDeparture: Boolean?,
            transporterName: String?,
            oldStation: String?,
            entry: String,
            isTrainDeparted: Boolean,
            notificationType: String,
        ) {
            logEvent(
                TrackingEvent(
                    "click.campaign.offsite",
                    clickOnNotificationTrainTrackedProperties(
                        isTrainDeparted = isTrainDeparted,
                        isDeparture = isDeparture,
                        entry = entry,
                        newStation = stationName,
                        transporterName = transporterName,
                        oldStation = oldStation,
                        notificationType = notificationType
                    )
                )
            )
        }

        /**
         * stationName is passed as newStation, and voice_over is attached.
         */
        fun trackDisplayTrainDetail(
            stationName: String,
            isDeparture: Boolean,
            transporterName: String,
            oldStation: String,
        ) {
            logEvent(
                TrackingEvent(
                    "page.display",
                    trackDisplayTrainDetailProperties(
                        isDeparture = isDeparture,
                        newStation = stationName,
                        transporterName = transporterName,
                        oldStation = oldStation
                    )
                ), true
            )
        }

        /**
         * filterCategory is forwarded last, after the direction and station.
         */
        fun clickOnFilterByTransportCategory(
            stationName: String,
            isDeparture: Boolean,
            filterCategory: String,
        ) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickOnFilterByTransportCategoryProperties(isDeparture, stationName, filterCategory)
                )
            )
        }

        fun displayRescanDialog(stationName: String) {
            logEvent(
                TrackingEvent(
                    "page.display",
                    displayRescanDialogProperties(stationName)
                )
            )
        }

        fun displayPopUpImpreciseLocation(stationName: String) {
            logEvent(
                TrackingEvent(
                    "page.display",
                    displayPopUpImpreciseLocationProperties(stationName)
                )
            )
        }

        fun onRescanVPSClicked(stationName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    onRescanVPSClickedProperties(stationName)
                )
            )
        }

        fun onCancelRescanVPSClicked(stationName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    onCancelRescanVPSClickedProperties(stationName)
                )
            )
        }

        fun trackClickCardEvents(stationName: String, eventUrl: String, fileName: String) {
            logEvent(
                TrackingEvent(
                    "click.navigation",
                    trackClickCardEventsProperties(fileName, eventUrl, stationName)
                )
            )
        }

        fun displayUserIsInStationBounds(stationName: String) {
            logEvent(
                TrackingEvent(
                    "page.display",
                    displayUserIsInStationBoundsProperties(stationName)
                )
            )
        }

        fun clickUnderstoodBtn(stationName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickUnderstoodBtnProperties(stationName)
                )
            )
        }

        fun displayVPSError(stationName: String) {
            logEvent(
                TrackingEvent(
                    "page.display",
                    displayVPSErrorProperties(stationName)
                )
            )
        }

        /**
         * Reported as click.exit, with the installed flag ahead of stationName.
         */
        fun clickOnWhatsAppBotTracking(stationName: String, isWhatsAppInstalled: Boolean) {
            logEvent(
                TrackingEvent(
                    "click.exit",
                    clickOnWhatsAppBotTrackingProperties(isWhatsAppInstalled, stationName)
                )
            )
        }

        fun displayNotificationDialog(stationName: String) {
            logEvent(
                TrackingEvent(
                    "page.display",
                    displayNotificationDialogProperties(stationName)
                )
            )
        }

        fun clickAllowNotificationDialog(stationName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickAllowNotificationDialogProperties(stationName)
                )
            )
        }

        fun clickCloseNotificationDialog(stationName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickCloseNotificationDialogProperties(stationName)
                )
            )
        }

        /**
         * A swipe on the board is counted as click.action.
         */
        fun sendArrivalsDeparturesEventSwipe(
            stationName: String,
            isDeparture: Boolean,
        ) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    sendArrivalsDeparturesEventSwipeProperties(isDeparture, stationName)
                )
            )
        }

        fun scrollOnPivPageTracking(
            stationName: String,
            isDeparture: Boolean,
        ) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    scrollOnPivPageTrackingProperties(isDeparture, stationName)
                )
            )
        }

        /**
         * isDeparture is the last parameter here, but the builder receives it first.
         */
        fun closeDetailModalTracking(
            stationName: String,
            transporterName: String,
            oldStation: String,
            isDeparture: Boolean,
        ) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    closeDetailModalTrackingProperties(
                        isDeparture,
                        stationName,
                        transporterName,
                        oldStation
                    )
                )
            )
        }

        /**
         * Uses the same reordering as closeDetailModalTracking: isDeparture first, then the
         * station values.
         */
        fun swipeDownDetailModalTracking(
            stationName: String,
            transporterName: String,
            oldStation: String,
            isDeparture: Boolean,
        ) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    swipeDownDetailModalTrackingProperties(isDeparture, stationName, transporterName, oldStation)
                )
            )
        }

        fun trackDisplayEmptyStateAfterSearchingPoi(stationName: String) {
            logEvent(
                TrackingEvent(
                    "page.display",
                    trackDisplayEmptyStateAfterSearchingPoiProperties(stationName)
                )
            )
        }

        fun trackingOnClickFilteredCategoryLevel(stationName: String?, categoryName: String, mapType: String) {
            // stationName may be null. The display type and filter come from the
            // sendMapPageDisplay rules, so "pellatro" gives indoor with the filter Plan.
            val mapDisplayType = when (mapType) {
                "pellatro" -> "indoor"
                "vps" -> "indoor"
                "wemapWithoutNavigation" -> "outdoor"
                else -> ""
            }
            val locationTypeFilter = if (mapDisplayType.isEmpty()) "POI" else "Plan"
            logEvent(
                TrackingEvent(
                    "click.action",
                    trackingOnClickFilteredCategoryLevelProperties(
                        locationTypeFilter, mapDisplayType, categoryName, stationName
                    )
                )
            )
        }

        fun trackingOnClickFilteredSubCategoryLevel(stationName: String?, categoryName: String, subCategoryName: String, mapType: String) {
            // Same rules as trackingOnClickFilteredCategoryLevel, with subCategoryName sent after
            // categoryName.
            val mapDisplayType = when (mapType) {
                "pellatro" -> "indoor"
                "vps" -> "indoor"
                "wemapWithoutNavigation" -> "outdoor"
                else -> ""
            }
            val locationTypeFilter = if (mapDisplayType.isEmpty()) "POI" else "Plan"
            logEvent(
                TrackingEvent(
                    "click.action",
                    trackingOnClickFilteredSubCategoryLevelProperties(
                        locationTypeFilter, mapDisplayType, categoryName, subCategoryName, stationName
                    )
                )
            )
        }

        /**
         * Swipe up and swipe down on a POI detail use separate builders; stationName may be null
         * in both.
         */
        fun trackSwipeUpPoiDetail(stationName: String?, poiName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    trackSwipeUpPoiDetailProperties(poiName, stationName)
                )
            )
        }

        fun trackSwipeDownPoiDetail(stationName: String?, poiName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    trackSwipeDownPoiDetailProperties(poiName, stationName)
                )
            )
        }

        /**
         * Both values are passed by name, so the builder's parameter order does not matter.
         */
        fun trackingOnClickCallPhone(poiName: String, stationName: String) {
            logEvent(
                TrackingEvent(
                    "click.navigation",
                    trackingOnClickCallPhoneProperties(
                        poiName = poiName,
                        stationName = stationName
                    )
                )
            )
        }

        /**
         * expandState sits between poiName and stationName in the builder call.
         */
        fun clickOnRafterToExpandPoiOpeningHoursTracking(
            stationName: String,
            expandState: Boolean,
            poiName: String,
        ) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickOnRafterToExpandPoiOpeningHoursTrackingProperties(poiName, expandState, stationName)
                )
            )
        }

        /**
         * Route details page view; voice_over is attached.
         */
        fun displayRouteDetailsAnalytics(stationName: String) {
            logEvent(
                TrackingEvent(
                    "page.display",
                    displayRouteDetailsAnalyticsProperties(stationName)
                ), true
            )
        }

        /**
         * The only click event in this class that attaches voice_over. isClickSteps is passed
         * third, after poiName.
         */
        fun clickStepsMapBtnAnalytics(
            isNavigationLaunched: Boolean,
            isClickSteps: Boolean,
            poiName: String,
            stationName: String,
        ) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickStepsMapBtnAnalyticsProperties(isNavigationLaunched, poiName, isClickSteps, stationName)
                ), true
            )
        }

        fun clickOnStationSecurityRulesCard(stationName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickOnStationSecurityRulesCardProperties(stationName)
                )
            )
        }

        fun sendPIVPageClickEvent(stationName: String) {
            logEvent(
                TrackingEvent(
                    "click.navigation",
                    sendPIVPageClickEventProperties(stationName)
                )
            )
        }

        fun clickTimePicker(stationName: String, isDeparture: Boolean) {
            // Board page label: true gives "Départs" and false gives "Arrivées".
            val page = if (isDeparture) {
                "Départs"
            } else {
                "Arrivées"
            }
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickTimePickerProperties(page, stationName)
                )
            )
        }

        fun showTimePicker(stationName: String, isDeparture: Boolean) {
            // Adds the prefix "Filtre horaire" to the direction, so false gives "Filtre horaire
            // Arrivées". The next two methods build the same labels.
            val page = if (isDeparture) {
                "Filtre horaire Départs"
            } else {
                "Filtre horaire Arrivées"
            }
            logEvent(
                TrackingEvent(
                    "page.display",
                    showTimePickerProperties(page, stationName)
                )
            )
        }

        /**
         * The tapped tab's label is sent next to the page label.
         */
        fun clickTimePickerTabs(stationName: String, isDeparture: Boolean, label: String) {
            val page = if (isDeparture) {
                "Filtre horaire Départs"
            } else {
                "Filtre horaire Arrivées"
            }
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickTimePickerTabsProperties(page, label, stationName)
                )
            )
        }

        /**
         * timeSelected is forwarded unchanged as text, after the tab label.
         */
        fun clickOnApplyTimePickerTabs(stationName: String, isDeparture: Boolean, label: String, timeSelected: String) {
            val page = if (isDeparture) {
                "Filtre horaire Départs"
            } else {
                "Filtre horaire Arrivées"
            }
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickOnApplyTimePickerTabsProperties(page, label, timeSelected, stationName)
                )
            )
        }

        fun sendSettingsConsentsSectionClick(stationName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    sendSettingsConsentsSectionClickProperties(stationName)
                )
            )
        }

        fun showInAppReview(stationName: String, type: InAppReviewType) {
            // The when is used as an expression, so it must cover every InAppReviewType; adding an
            // enum value will not compile until a label is added here.
            val id = when (type) {
                InAppReviewType.TRACKED_TRAIN -> "Popin_parcours suivi train"
                InAppReviewType.TRAIN_DETAILS -> "Popin_parcours train à l'arrivée"
                InAppReviewType.POI -> "Popin_parcours plusieurs POI"
            }

            logEvent(
                TrackingEvent(
                    "page.display",
                    showInAppReviewProperties(id, stationName)
                )
            )
        }

        fun sendUpdateNewsDisplay(stationName: String) {
            logEvent(
                TrackingEvent(
                    "page.display",
                    sendUpdateNewsDisplayProperties(stationName)
                )
            )
        }

        /**
         * Unlike sendUpdateNewsDisplay, this click carries no station name.
         */
        fun sendUpdateNewsClick() {
            logEvent(
                TrackingEvent(
                    "click.action",
                    sendUpdateNewsClickProperties()
                )
            )
        }

        fun goToNotificationSystem(isFromLink: Boolean, stationName: String) {
            // true gives "Notifications (lien)" and false gives "Notifications (lame)", which is
            // sent as the starting menu.
            val startMenu = if (isFromLink) "Notifications (lien)" else "Notifications (lame)"
            logEvent(
                TrackingEvent(
                    "click.navigation",
                    goToNotificationSystemProperties(startMenu, stationName)
                )
            )
        }

        fun showNotificationScreen(stationName: String) {
            logEvent(
                TrackingEvent(
                    "page.display",
                    showNotificationScreenProperties(stationName)
                )
            )
        }

        fun clickOnSwitchNotification(isEnable: Boolean, label: String, stationName: String) {
            // true sends "Activer" and false sends "Désactiver", together with the switch label.
            val action = if (isEnable) "Activer" else "Désactiver"
            logEvent(
                TrackingEvent(
                    "click.navigation",
                    clickOnSwitchNotificationProperties(action, label, stationName)
                )
            )
        }

        fun displayToolTip(stationName: String) {
            logEvent(
                TrackingEvent(
                    "page.display",
                    displayToolTipProperties(stationName)
                )
            )
        }

        fun clickDoNotShowAgainTooltip(stationName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickDoNotShowAgainTooltipProperties(stationName)
                )
            )
        }

        fun clickCloseTooltip(stationName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickCloseTooltipProperties(stationName)
                )
            )
        }

        /**
         * link is passed before stationName.
         */
        fun clickTooltipDiscover(stationName: String, link: String) {
            logEvent(
                TrackingEvent(
                    "click.navigation",
                    clickTooltipDiscoverProperties(link, stationName)
                )
            )
        }

        /**
         * cardTitle is passed first.
         */
        fun clickOnEquipmentCard(cardTitle: String, stationName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickOnEquipmentCardProperties(cardTitle, stationName)
                )
            )
        }

        fun slideDownEquipmentDetails(stationName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    slideDownEquipmentDetailsProperties(stationName)
                )
            )
        }

        /**
         * Equipment details page view; voice_over is attached.
         */
        fun displayEquipmentDetails(stationName: String) {
            logEvent(
                TrackingEvent(
                    "page.display",
                    displayEquipmentDetailsProperties(stationName)
                ), true
            )
        }

        fun clickOnCloseEquipmentDetailsModalSheet(stationName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickOnCloseEquipmentDetailsModalSheetProperties(stationName)
                )
            )
        }

        /**
         * isExpanded is passed first, then cardTitle and stationName.
         */
        fun clickOnExpandEquipmentDetails(stationName: String, isExpanded: Boolean, cardTitle: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickOnExpandEquipmentDetailsProperties(isExpanded, cardTitle, stationName)
                )
            )
        }

        /**
         * The perimeter pop-ups have plain and VPS variants, and each variant uses its own builder
         * with only the station name.
         */
        fun trackOutOfPerimeterPopupDisplayed(stationName: String) {
            logEvent(
                TrackingEvent(
                    "page.display",
                    trackOutOfPerimeterPopupDisplayedProperties(stationName)
                )
            )
        }

        fun trackOutOfPerimeterPopupDisplayedVPS(stationName: String) {
            logEvent(
                TrackingEvent(
                    "page.display",
                    trackOutOfPerimeterPopupDisplayedVPSProperties(stationName)
                )
            )
        }

        fun trackOutClickOnUnderstoodPerimeterPopupVPS(stationName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    trackOutClickOnUnderstoodPerimeterPopupVPSProperties(stationName)
                )
            )
        }

        fun trackOutClickOnUnderstoodPerimeterPopup(stationName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    trackOutClickOnUnderstoodPerimeterPopupProperties(stationName)
                )
            )
        }

        fun trackInMessageDisplayOnPerimeterVPS(stationName: String) {
            logEvent(
                TrackingEvent(
                    "page.display",
                    trackInMessageDisplayOnPerimeterVPSProperties(stationName)
                )
            )
        }

        fun trackInMessageDisplayOnPerimeter(stationName: String) {
            logEvent(
                TrackingEvent(
                    "page.display",
                    trackInMessageDisplayOnPerimeterProperties(stationName)
                )
            )
        }

        /**
         * Consent screen page view; voice_over is attached.
         */
        fun showConsentScreen(stationName: String) {
            logEvent(
                TrackingEvent(
                    "page.display",
                    showConsentScreenProperties(stationName)
                ), true
            )
        }

        fun clickOptOutConsent(stationName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickOptOutConsentProperties(stationName)
                )
            )
        }

        fun openConsentPopUp(stationName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    openConsentPopUpProperties(stationName)
                )
            )
        }

        fun slideUpDownPoisList(stationName: String, isSlideUp: Boolean) {
            // true gives "Slide up"; unlike most methods here, the builder takes stationName
            // first.
            val slideName = if (isSlideUp) "Slide up" else "Slide down"
            logEvent(
                TrackingEvent(
                    "click.action",
                    slideUpDownPoisListProperties(stationName, slideName)
                )
            )
        }

        fun clickPoiCard(stationName: String, mapType: String, poiName: String) {
            // Same translation and filter as sendMapPageDisplay. An unrecognised mapType sends an
            // empty display type with the filter "POI".
            val mapDisplayType = when (mapType) {
                "pellatro" -> "indoor"
                "vps" -> "indoor"
                "wemapWithoutNavigation" -> "outdoor"
                else -> ""
            }
            val locationTypeFilter = if (mapDisplayType.isEmpty()) "POI" else "Plan"
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickPoiCardProperties(locationTypeFilter, mapDisplayType, poiName, stationName)
                )
            )
        }

        fun clickToggleEquipment(stationName: String, isElevatorOnly: Boolean) {
            // true sends "Activer" and false sends "Désactiver".
            val typeEquipment = if (isElevatorOnly) {
                "Activer"
            } else {
                "Désactiver"
            }
            logEvent(
                TrackingEvent(
                    "click.action",
                    clickToggleEquipmentProperties(typeEquipment, stationName)
                )
            )
        }

        /**
         * Reported as click.action, whereas sendClickStartNavigation uses click.navigation;
         * destination is passed first.
         */
        fun startNavigation(stationName: String, destination: String, latitudeFrom: Double, longitudeFrom: Double, latitudeTo: Double, longitudeTo: Double) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    startNavigationProperties(destination, stationName, latitudeFrom, longitudeFrom, latitudeTo, longitudeTo)
                )
            )
        }

        fun clickPartner(stationName: String, poiName: String, isCTA: Boolean) {
            // true gives "CTA" and false gives "Lien", sent as click.exit.
            val type = if (isCTA) {
                "CTA"
            } else {
                "Lien"
            }
            logEvent(
                TrackingEvent(
                    "click.exit",
                    clickPartnerProperties(poiName, type, stationName)
                )
            )
        }

        fun slideUpDownSettingBottomSheet(stationName: String, isSlideUp: Boolean) {
            // true gives "Slide up" and false gives "Slide down".
            val type = if (isSlideUp) {
                "Slide up"
            } else {
                "Slide down"
            }
            logEvent(
                TrackingEvent(
                    "click.action",
                    slideUpDownSettingBottomSheetProperties(type, stationName)
                )
            )
        }

        fun closeSettingBottomSheet(stationName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    closeSettingBottomSheetProperties(stationName)
                )
            )
        }

        /**
         * Item taps in the settings sheet are click.exit, with the item title first.
         */
        fun clickItemSettingBottomSheet(stationName: String, title: String) {
            logEvent(
                TrackingEvent(
                    "click.exit",
                    clickItemSettingBottomSheetProperties(title, stationName)
                )
            )
        }

        /**
         * Only the destination coordinates are sent, passed by name together with the POI and
         * station.
         */
        fun startPreviewFromPoi(stationName: String, poiName: String, latitudeTo: Double, longitudeTo: Double) {
            logEvent(
                TrackingEvent(
                    "click.navigation",
                    startPreviewFromPoiProperties(
                        poiName = poiName,
                        stationName = stationName,
                        latitudeTo = latitudeTo,
                        longitudeTo = longitudeTo
                    )
                )
            )
        }

        fun trackOpenSearchStation(isDeparture: Boolean, stationName: String) {
            logEvent(
                TrackingEvent(
                    "click.action",
                    trackOpenSearchStationProperties(isDeparture, stationName)
                )
            )
        }
    }

    /**
     * Drops the event without a trace while isSalesForceEnabled is false, so events fired before
     * the first consent callback are lost, not queued. Otherwise it wraps the name and attributes
     * in an SFMC custom event and tracks it.
     */
    private fun logSfEvent(event: SFEvent) {
        if (!isSalesForceEnabled) return
        val sfmcEvent = EventManager.customEvent(
            event.eventName,
            event.attributes,
        )

        SFMCSdk.track(sfmcEvent)
    }

    /**
     * Public entry for profile attributes. The attribute is set inside the requestSdk callback,
     * and only when Salesforce consent is on. checkIfVendorActive writes its consent attribute
     * directly and skips this check.
     */
    fun logSfAttribute(sfAttribute: SFAttribute) {
        if (!isSalesForceEnabled) return

        SFMCSdk.requestSdk { sdk ->
            sdk.identity.setProfileAttribute(
                sfAttribute.profileAttributeName,
                sfAttribute.attributes,
            )
        }
    }

    /**
     * Builds one Piano event from event.name and sends it at once, with no consent check in this
     * method. If isWithTalkBack is true, a Boolean voice_over property holding the current
     * isTalkBackActive is added after the map entries.
     */
    fun logEvent(event: TrackingEvent, isWithTalkBack: Boolean = false) {
        val builder = Event.Builder(event.name)

        // Each entry becomes a string property, and a null key or value is replaced by "". For
        // example, "page" to "Gare" becomes the property page = "Gare".
        event.map.forEach { (key, value) ->
            builder.properties(Property(PropertyName(key ?: ""), value ?: ""))
        }
        if (isWithTalkBack) {
            builder.properties.add(Property(PropertyName("voice_over"), isTalkBackActive))
        }

        PianoAnalytics.getInstance()
            .sendEvents(builder.build())
    }

    companion object {
        const val MENU_TRAIN = "train"
        const val MENU_WALLET = "wallet"
        const val MENU_NAVIGATEUR = "navigateur"
        const val MENU_SETTINGS = "settings"
        /**
         * SharedPreferences key under which checkIfVendorActive stores the Salesforce consent
         * flag.
         */
        const val IS_SALES_FORCE_CONSENT_TRACKING = "IS_SALES_FORCE_CONSENT_TRACKING"
    }
}
