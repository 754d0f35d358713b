/*
 * Turns the arguments of each screen or action into the property object for its analytics event.
 * Every builder is one expression that hands its arguments, in declared order, to a single
 * constructor call. Three shapes recur: non-null values passed through as they are, nullable
 * strings flattened with orEmpty so that null arrives as an empty string, and results cast to
 * HashMap<String, String> under a suppressed unchecked-cast warning. The builders share no state
 * and need no call order. Many parameters are adjacent Strings, so a swapped argument at a call
 * site still compiles and silently swaps the labels sent.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

// The property maps that AnalyticsStatSender.Events sends: each builder names the label class of
// its screen or action (the classes of this package and of src/main/kotlin/.../stats).

internal fun addAgendaEventToCalendarProperties(cardName: String, stationName: String) = AddAgendaEventToCalendar(cardName, stationName)

/**
 * Only the Int rating and the station name are forwarded. No range check happens here, so any Int,
 * zero or negative included, reaches the label class as given.
 */
internal fun assignScoreRatingToStationProperties(ratingValue: Int, stationName: String) = AssignScoreRatingToStation(ratingValue, stationName)

internal fun authorizeReceiveNotifTrackedTrainProperties(stationName: String) = AuthorizeReceiveNotifTrackedTrain(stationName)

/**
 * isOk comes first and the station second, matching the constructor's order. The Boolean is passed
 * as it is and is not turned into text here.
 */
internal fun bluetoothPermissionPopUpClickProperties(isOk: Boolean, stationName: String) = BluetoothPermissionPopUpClick(isOk, stationName)

internal fun bluetoothPermissionPopUpProperties(stationName: String) = BluetoothPermissionPopUp(stationName)

internal fun cancelVPSScanProperties(stationName: String) = CancelVPSScan(stationName)

internal fun clickActionWalletProperties(folderName: String, stationName: String) = ClickActionWallet(folderName, stationName)

/**
 * Takes no arguments, so no value from the caller enters the event; whatever it holds comes from
 * the label class alone.
 */
internal fun clickAllowLocationOnBoardingProperties() = AllowLocationOnBoardingStats()

internal fun clickAllowLocationWhenAppActiveOnBoardingProperties() = AllowLocationWhenAppActiveOnBoardingStats()

internal fun clickAllowNotificationDialogProperties(stationName: String) = AllowNotificationDialogStats(stationName)

internal fun clickCardAddressWalletProperties(stationName: String) = CardAddressWalletStats(stationName)

internal fun clickCardAgendaProperties(cardName: String, stationName: String) = CardAgendaStats(cardName, stationName)

/**
 * cardName and stationName are two Strings side by side and must be given in that order, because
 * swapping them still compiles.
 */
internal fun clickCardEssentialWalletProperties(isCloseAction: Boolean, cardName: String, stationName: String) = CardEssentialWalletStats(isCloseAction, cardName, stationName)

internal fun clickCardOpeningTimeWalletProperties(isExpanded: Boolean, stationName: String) = CardOpeningTimeWalletStats(isExpanded, stationName)

/**
 * The cast is checked at run time only against the HashMap class, since generic arguments are
 * erased. An object of another class would throw ClassCastException here, while the entry types
 * are never checked. A null stationName is forwarded as null.
 */
@Suppress("UNCHECKED_CAST")
internal fun clickCardPoiEssentialWalletProperties(poiCardName: String, stationName: String?) = AnalyticsStatSenderEventsClickCardPoiEssentialWallet(poiCardName, stationName) as HashMap<String, String>

/**
 * Same cast as the POI essential builder. cardName, poiName and stationName are forwarded in that
 * order, and the last may be null.
 */
@Suppress("UNCHECKED_CAST")
internal fun clickCardPoiWalletProperties(cardName: String, poiName: String, stationName: String?) = AnalyticsStatSenderEventsClickCardPoiWallet(cardName, poiName, stationName) as HashMap<String, String>

/**
 * category comes before cardName. Both are plain Strings, so only the call sites keep their order
 * right.
 */
internal fun clickCardSubCategoryWalletProperties(category: String, cardName: String, stationName: String) = AnalyticsStatSenderEventsClickCardSubCategoryWallet(category, cardName, stationName)

internal fun clickChangeStationOnPopUpNearestStationProperties() = AnalyticsStatSenderEventsClickChangeStationOnPopUpNearestStation()

internal fun clickCloseActionWalletProperties(folderName: String, stationName: String) = AnalyticsStatSenderEventsClickCloseActionWallet(folderName, stationName)

internal fun clickCloseNotificationDialogProperties(stationName: String) = AnalyticsStatSenderEventsClickCloseNotificationDialog(stationName)

internal fun clickClosePopUpOnDepartsArrivalsPageProperties() = AnalyticsStatSenderEventsClickClosePopUpOnDepartsArrivalsPage()

internal fun clickCloseTooltipProperties(stationName: String) = ClickCloseTooltip(stationName)

internal fun clickDoNotShowAgainTooltipProperties(stationName: String) = ClickDoNotShowAgainTooltip(stationName)

internal fun clickItemSettingBottomSheetProperties(title: String, stationName: String) = ClickItemSettingBottomSheet(title, stationName)

internal fun clickNotAllowLocationOnBoardingProperties() = ClickNotAllowLocationOnBoarding()

/**
 * Four Strings in a row: page, label, timeSelected, stationName. The time arrives already as text,
 * so any formatting happens before this call.
 */
internal fun clickOnApplyTimePickerTabsProperties(page: String, label: String, timeSelected: String, stationName: String) = ClickOnApplyTimePickerTabs(page, label, timeSelected, stationName)

internal fun clickOnCardServiceWalletProperties(cardName: String, stationName: String) = ClickOnCardServiceWallet(cardName, stationName)

internal fun clickOnCloseEquipmentDetailsModalSheetProperties(stationName: String) = ClickOnCloseEquipmentDetailsModalSheet(stationName)

internal fun clickOnEquipmentCardProperties(cardTitle: String, stationName: String) = ClickOnEquipmentCardParams(cardTitle, stationName)

internal fun clickOnExpandEquipmentDetailsProperties(isExpanded: Boolean, cardTitle: String, stationName: String) = ClickOnExpandEquipmentDetailsParams(isExpanded, cardTitle, stationName)

/**
 * Unlike most builders, stationName here is not last; filterCategory follows it. Call sites must
 * keep this order rather than the usual station-last pattern.
 */
internal fun clickOnFilterByTransportCategoryProperties(isDeparture: Boolean, stationName: String, filterCategory: String) = ClickOnFilterByTransportCategoryParams(isDeparture, stationName, filterCategory)

/**
 * This cast builder mixes non-null stationName and departurePosition with nullable transporterName
 * and oldStation. All four are forwarded without orEmpty, so nulls reach the label class.
 */
@Suppress("UNCHECKED_CAST")
internal fun clickOnNavigationStickyProperties(stationName: String, transporterName: String?, oldStation: String?, departurePosition: String) = ClickOnNavigationStickyParams(stationName, transporterName, oldStation, departurePosition) as HashMap<String, String>

/**
 * The Strings are flattened with orEmpty, while isDeparture stays Boolean? and isTrainDeparted
 * stays non-null. For example, (true, null, null, "B", null, null, "T") forwards (true, null, "",
 * "B", "", "", "T").
 */
internal fun clickOnNotificationTrainTrackedProperties(isTrainDeparted: Boolean, isDeparture: Boolean?, entry: String?, newStation: String?, transporterName: String?, oldStation: String?, notificationType: String?) = ClickOnNotificationTrainTrackedParams(isTrainDeparted, isDeparture, entry.orEmpty(), newStation.orEmpty(), transporterName.orEmpty(), oldStation.orEmpty(), notificationType.orEmpty())

/**
 * expandState sits between poiName and stationName, so the Boolean is not in the first position it
 * takes in most builders.
 */
internal fun clickOnRafterToExpandPoiOpeningHoursTrackingProperties(poiName: String, expandState: Boolean, stationName: String) = ClickOnRafterToExpandPoiOpeningHoursTrackingParams(poiName, expandState, stationName)

internal fun clickOnRemainWithActualStationOnDepartsArrivalsPageProperties(stationName: String) = ClickOnRemainWithActualStationOnDepartsArrivalsPageParams(stationName)

/**
 * Uses the same order as the remove and select favorite builders below: isDeparture, then
 * stationName, then odStation.
 */
internal fun clickOnSelectedFavoriteDestinationIconProperties(isDeparture: Boolean, stationName: String, odStation: String) = ClickOnSelectedFavoriteDestinationIconParams(isDeparture, stationName, odStation)

/**
 * The third value here is selectedStationName, where the icon variant above takes odStation.
 */
internal fun clickOnSelectedFavoriteDestinationProperties(isDeparture: Boolean, stationName: String, selectedStationName: String) = ClickOnSelectedFavoriteDestinationParams(isDeparture, stationName, selectedStationName)

internal fun clickOnStationSecurityRulesCardProperties(stationName: String) = ClickOnStationSecurityRulesCardParams(stationName)

internal fun clickOnSwitchNotificationProperties(action: String, label: String, stationName: String) = ClickOnSwitchNotificationParams(action, label, stationName)

internal fun clickOnTogglePivProperties(stationName: String) = ClickOnTogglePivParams(stationName)

internal fun clickOnToggleWalletProperties(stationName: String) = ClickOnToggleWalletParams(stationName)

/**
 * isWhatsAppInstalled is an argument and is not computed here, so the caller must decide it before
 * building the event.
 */
internal fun clickOnWhatsAppBotTrackingProperties(isWhatsAppInstalled: Boolean, stationName: String) = ClickOnWhatsAppBotTrackingParams(isWhatsAppInstalled, stationName)

internal fun clickOptOutConsentProperties(stationName: String) = ClickOptOutConsentEvent(stationName)

/**
 * Takes three Strings: poiName, type, stationName. Nothing here checks type against a set of known
 * values.
 */
internal fun clickPartnerProperties(poiName: String, type: String, stationName: String) = ClickPartnerEvent(poiName, type, stationName)

/**
 * All three arguments are non-null here, unlike the nullable transporterName and oldStation of the
 * sticky-navigation builder.
 */
internal fun clickPivDetailsOnWalletProperties(stationName: String, transporterName: String, oldStation: String) = ClickPivDetailsOnWalletEvent(stationName, transporterName, oldStation)

/**
 * locationTypeFilter and mapDisplayType lead, as in the map-page and filtered-category builders,
 * followed by poiName and stationName.
 */
internal fun clickPoiCardProperties(locationTypeFilter: String, mapDisplayType: String, poiName: String, stationName: String) = ClickPoiCardEvent(locationTypeFilter, mapDisplayType, poiName, stationName)

internal fun clickPoiTimeSlideUpDownProperties(poiName: String, slideType: String, stationName: String) = ClickPoiTimeSlideUpDownEvent(poiName, slideType, stationName)

internal fun clickPoiWebsitesProperties(poiName: String, url: String, stationName: String) = ClickPoiWebsitesEvent(poiName, url, stationName)

internal fun clickRemoveFavoriteDestinationProperties(isDeparture: Boolean, stationName: String, odStation: String) = ClickRemoveFavoriteDestinationEvent(isDeparture, stationName, odStation)

/**
 * The builder is named for selecting a favorite destination, while the object built is
 * FavoriteDestinationEventMap. The arguments keep the isDeparture, stationName, odStation order.
 */
internal fun clickSelectFavoriteDestinationProperties(isDeparture: Boolean, stationName: String, odStation: String) = FavoriteDestinationEventMap(isDeparture, stationName, odStation)

internal fun clickSelectNearestSuggestedStationOnDepartsArrivalsPageProperties(stationName: String) = NearestSuggestedStationEventMap(stationName)

internal fun clickSelectStationOnBoardingProperties() = StationOnBoardingEventMap()

/**
 * The two Booleans are split by poiName: isNavigationLaunched comes first and isClickSteps third.
 * Swapping them still compiles and would swap their labels.
 */
internal fun clickStepsMapBtnAnalyticsProperties(isNavigationLaunched: Boolean, poiName: String, isClickSteps: Boolean, stationName: String) = StepsMapBtnEventMap(isNavigationLaunched, poiName, isClickSteps, stationName)

internal fun clickTimePickerProperties(page: String, stationName: String) = TimePickerEventMap(page, stationName)

internal fun clickTimePickerTabsProperties(page: String, label: String, stationName: String) = TimePickerTabsEventMap(page, label, stationName)

internal fun clickToggleEquipmentProperties(typeEquipment: String, stationName: String) = ToggleEquipmentEventMap(typeEquipment, stationName)

/**
 * A cast builder with link first. A null stationName is forwarded unchanged, unlike the orEmpty
 * builders further down.
 */
@Suppress("UNCHECKED_CAST")
internal fun clickTooltipDiscoverProperties(link: String, stationName: String?) = ClickTooltipDiscoverEvent(link, stationName) as HashMap<String, String>

@Suppress("UNCHECKED_CAST")
internal fun clickUnderstoodBtnProperties(stationName: String?) = ClickUnderstoodBtnEvent(stationName) as HashMap<String, String>

@Suppress("UNCHECKED_CAST")
internal fun closeAgendaDetailsProperties(cardName: String, stationName: String?) = CloseAgendaDetailsEvent(cardName, stationName) as HashMap<String, String>

/**
 * isDeparture is non-null and the three Strings are nullable. The result goes through the same
 * HashMap cast as the other cast builders.
 */
@Suppress("UNCHECKED_CAST")
internal fun closeDetailModalTrackingProperties(isDeparture: Boolean, stationName: String?, transporterName: String?, oldStation: String?) = CloseDetailModalTrackingEvent(isDeparture, stationName, transporterName, oldStation) as HashMap<String, String>

/**
 * Same argument list and order as the detail-modal close builder above, but it builds
 * CloseInfoConjTrackingPageTrackingEvent.
 */
@Suppress("UNCHECKED_CAST")
internal fun closeInfoConjTrackingPageTrackingProperties(isDeparture: Boolean, stationName: String?, transporterName: String?, oldStation: String?) = CloseInfoConjTrackingPageTrackingEvent(isDeparture, stationName, transporterName, oldStation) as HashMap<String, String>

@Suppress("UNCHECKED_CAST")
internal fun closeSettingBottomSheetProperties(stationName: String?) = CloseSettingBottomSheetEvent(stationName) as HashMap<String, String>

/**
 * fileName comes before the nullable station name. openWalletDetailsProperties takes the same two
 * values, non-null and without a cast.
 */
@Suppress("UNCHECKED_CAST")
internal fun closeWalletDetailsProperties(fileName: String, stationName: String?) = CloseWalletDetailsEvent(fileName, stationName) as HashMap<String, String>

internal fun displayEquipmentDetailsProperties(stationName: String) = EquipmentDetailsParams(stationName)

internal fun displayLocalisationPopUpOnDepartsArrivalsPageProperties() = LocalisationPopUpOnDepartsArrivalsPageParams()

/**
 * Coordinates are raw Doubles in from-then-to order, with latitude before longitude in each pair.
 * No range check happens here, so any Double, NaN included, is forwarded.
 */
internal fun displayNavigationProperties(stationName: String, latitudeFrom: Double, longitudeFrom: Double, latitudeTo: Double, longitudeTo: Double) = NavigationParams(stationName, latitudeFrom, longitudeFrom, latitudeTo, longitudeTo)

internal fun displayNotificationDialogProperties(stationName: String) = NotificationDialogParams(stationName)

internal fun displayOnBoardingProperties() = OnBoardingParams()

internal fun displayPopUpImpreciseLocationProperties(stationName: String) = PopUpImpreciseLocationParams(stationName)

internal fun displayPopUpNearestStationProperties() = PopUpNearestStationParams()

internal fun displayRescanDialogProperties(stationName: String) = RescanDialogParams(stationName)

internal fun displayRouteDetailsAnalyticsProperties(stationName: String) = DisplayRouteDetailsAnalytics(stationName)

internal fun displayToolTipProperties(stationName: String) = DisplayToolTip(stationName)

/**
 * newStationName comes second here, while the alert-dialog builders further down take newStation
 * last.
 */
internal fun displayTrackedTrainNotificationProperties(isDeparture: Boolean, newStationName: String, transporterName: String, oldStationName: String, notificationType: String) = DisplayTrackedTrainNotification(isDeparture, newStationName, transporterName, oldStationName, notificationType)

internal fun displayUserIsInStationBoundsProperties(stationName: String) = DisplayUserIsInStationBounds(stationName)

internal fun displayVPSErrorProperties(stationName: String) = DisplayVPSError(stationName)

/**
 * startMenu then stationName, as in sendClickBottomNavigationProperties, which adds stationMapType
 * and endMenu between the two.
 */
internal fun goToNotificationSystemProperties(startMenu: String, stationName: String) = GoToNotificationSystem(startMenu, stationName)

internal fun locationPermissionPopUpClickProperties(isOk: Boolean, stationName: String) = LocationPermissionPopUpClick(isOk, stationName)

internal fun locationPermissionPopUpProperties(stationName: String) = LocationPermissionPopUp(stationName)

/**
 * Every VPS builder from here through onVPSScanSuccessProperties takes a nullable stationName,
 * forwards null as it is, and returns the HashMap-cast result.
 */
@Suppress("UNCHECKED_CAST")
internal fun onCancelRescanVPSClickedProperties(stationName: String?) = CancelRescanVPSClickedStats(stationName) as HashMap<String, String>

/**
 * isGranted is the only non-null argument in this group and comes before the station name.
 */
@Suppress("UNCHECKED_CAST")
internal fun onModalVPSCameraPermissionGrantedProperties(isGranted: Boolean, stationName: String?) = ModalVPSCameraPermissionGrantedStats(isGranted, stationName) as HashMap<String, String>

@Suppress("UNCHECKED_CAST")
internal fun onModalVPSCameraPermissionProperties(stationName: String?) = ModalVPSCameraPermissionStats(stationName) as HashMap<String, String>

@Suppress("UNCHECKED_CAST")
internal fun onModalVPSDisplayedProperties(stationName: String?) = ModalVPSDisplayedStats(stationName) as HashMap<String, String>

@Suppress("UNCHECKED_CAST")
internal fun onModalVPSNavBtnClickedProperties(stationName: String?) = ModalVPSNavBtnClickedStats(stationName) as HashMap<String, String>

@Suppress("UNCHECKED_CAST")
internal fun onRescanVPSClickedProperties(stationName: String?) = RescanVPSClickedStats(stationName) as HashMap<String, String>

@Suppress("UNCHECKED_CAST")
internal fun onVPSScanSuccessProperties(stationName: String?) = VPSScanSuccessStats(stationName) as HashMap<String, String>

internal fun openConsentPopUpProperties(stationName: String) = OpenConsentPopUpParams(stationName)

/**
 * hasOpened sits between mapDisplayType and stationName.
 */
internal fun openOrHideFloorListProperties(mapDisplayType: String, hasOpened: Boolean, stationName: String) = OpenOrHideFloorListParams(mapDisplayType, hasOpened, stationName)

internal fun openUrlAgendaEventProperties(cardName: String, url: String, stationName: String) = OpenUrlAgendaEventParams(cardName, url, stationName)

internal fun openWalletDetailsProperties(fileName: String, stationName: String) = OpenWalletDetailsParams(fileName, stationName)

internal fun refuseReceiveNotifTrackedTrainProperties(stationName: String) = RefuseReceiveNotifTrackedTrainParams(stationName)

internal fun scrollOnPivPageTrackingProperties(isDeparture: Boolean, stationName: String) = ScrollOnPivPageTrackingParams(isDeparture, stationName)

/**
 * floorNumber is forwarded as an Int. Nothing here maps it to a label or checks its range, so any
 * Int, zero or negative, passes as given.
 */
internal fun selectFloorProperties(mapDisplayType: String, floorNumber: Int, stationName: String) = SelectFloorParams(mapDisplayType, floorNumber, stationName)

internal fun selectStationOnPopUpNearestStationProperties() = SelectStationOnPopUpNearestStationStats()

/**
 * Three adjacent Strings follow two Booleans: transporterName, oldStation, newStation. The
 * page-display builder below drops only isTracked and keeps this order.
 */
internal fun sendAlertDialogTrackedTrainClickActionProperties(isDeparture: Boolean, isTracked: Boolean, transporterName: String, oldStation: String, newStation: String) = SendAlertDialogTrackedTrainClickStats(isDeparture, isTracked, transporterName, oldStation, newStation)

internal fun sendAlertDialogTrackedTrainPageDisplayProperties(isDeparture: Boolean, transporterName: String, oldStation: String, newStation: String) = SendAlertDialogTrackedTrainPageDisplayStats(isDeparture, transporterName, oldStation, newStation)

internal fun sendArrivalsDeparturesEventActionProperties(isDeparture: Boolean, stationName: String) = SendArrivalsDeparturesEventActionStats(isDeparture, stationName)

internal fun sendArrivalsDeparturesEventDisplayProperties(isDeparture: Boolean, stationName: String) = SendArrivalsDeparturesEventDisplayStats(isDeparture, stationName)

internal fun sendArrivalsDeparturesEventSwipeProperties(isDeparture: Boolean, stationName: String) = SendArrivalsDeparturesEventSwipeStats(isDeparture, stationName)

internal fun sendClickBottomNavigationProperties(startMenu: String, stationMapType: String, endMenu: String, stationName: String) = SendClickBottomNavigationStats(startMenu, stationMapType, endMenu, stationName)

internal fun sendClickEndNavigationProperties(poiName: String, stationName: String) = ClickEndNavigationParams(poiName, stationName)

internal fun sendClickOpenCustomTabsProperties(url: String, stationName: String) = ClickOpenCustomTabsParams(url, stationName)

internal fun sendClickShowAllProperties(poiName: String, stationName: String) = ClickShowAllParams(poiName, stationName)

/**
 * The start and stop navigation builders take the same six arguments in the same order; only the
 * class built differs.
 */
internal fun sendClickStartNavigationProperties(poiName: String, stationName: String, latitudeFrom: Double, longitudeFrom: Double, latitudeTo: Double, longitudeTo: Double) = ClickStartNavigationParams(poiName, stationName, latitudeFrom, longitudeFrom, latitudeTo, longitudeTo)

internal fun sendClickStopNavigationProperties(poiName: String, stationName: String, latitudeFrom: Double, longitudeFrom: Double, latitudeTo: Double, longitudeTo: Double) = ClickStopNavigationParams(poiName, stationName, latitudeFrom, longitudeFrom, latitudeTo, longitudeTo)

internal fun sendDetailsTrainsNavigationProperties(isDeparture: Boolean, stationName: String, transporterName: String, oldStation: String) = DetailsTrainsNavigationParams(isDeparture, stationName, transporterName, oldStation)

internal fun sendDisplayEndNavigationProperties(poiName: String, stationName: String) = DisplayEndNavigationParams(poiName, stationName)

internal fun sendFilterByStationClearClickActionProperties(isDeparture: Boolean, stationName: String) = FilterByStationClearClickActionMap(isDeparture, stationName)

internal fun sendFilterByStationClickItemProperties(isDeparture: Boolean, stationName: String, newStationName: String) = FilterByStationClickItemMap(isDeparture, stationName, newStationName)

internal fun sendFilterByStationCloseClickActionProperties(isDeparture: Boolean, stationName: String) = FilterByStationCloseClickActionMap(isDeparture, stationName)

/**
 * oldStationName and newStationName are both plain Strings after isDeparture, so their position is
 * the only thing that tells them apart.
 */
internal fun sendFilterClearClickActionProperties(isDeparture: Boolean, oldStationName: String, newStationName: String) = FilterClearClickActionMap(isDeparture, oldStationName, newStationName)

internal fun sendInfoConjClickActionProperties(isDeparture: Boolean, stationName: String, transporterName: String, oldStation: String) = InfoConjClickActionMap(isDeparture, stationName, transporterName, oldStation)

internal fun sendInfoConjPageDisplayProperties(isDeparture: Boolean, stationName: String, transporterName: String, oldStation: String) = InfoConjPageDisplayMap(isDeparture, stationName, transporterName, oldStation)

internal fun sendMapPageDisplayProperties(locationTypeFilter: String, mapDisplayType: String, stationName: String) = MapPageDisplayMap(locationTypeFilter, mapDisplayType, stationName)

internal fun sendNotifDialogTrackedTrainPageDisplayProperties(stationName: String) = NotifDialogTrackedTrainPageDisplayParams(stationName)

internal fun sendPIVPageClickEventProperties(stationName: String) = PivPageClickEventParams(stationName)

internal fun sendPoiPreviewPageEventProperties(poiName: String, stationName: String) = PoiPreviewPageEventParams(poiName, stationName)

internal fun sendSettingsConsentsSectionClickProperties(stationName: String) = SettingsConsentsSectionClickParams(stationName)

internal fun sendSettingsScreenDisplayProperties(stationName: String) = SettingsScreenDisplayParams(stationName)

internal fun sendSettingsSectionClickProperties(stationName: String) = SettingsSectionClickParams(stationName)

internal fun sendSettingsSectionUrlClickProperties(url: String, stationName: String) = SettingsSectionUrlClickParams(url, stationName)

internal fun sendSkipArrivalsDeparturesEventNavigationProperties(isDeparture: Boolean, stationName: String) = SkipArrivalsDeparturesEventNavigationParams(isDeparture, stationName)

internal fun sendSplashPageDisplayProperties() = SplashPageDisplayStats()

/**
 * Same five arguments, in the same order, as sendAlertDialogTrackedTrainClickActionProperties;
 * only the class built differs.
 */
internal fun sendTrackedTrainClickActionProperties(isDeparture: Boolean, isTracked: Boolean, transporterName: String, oldStation: String, newStation: String) = TrackedTrainClickStats(isDeparture, isTracked, transporterName, oldStation, newStation)

internal fun sendUpdateNewsClickProperties() = UpdateNewsClickStats()

internal fun sendUpdateNewsDisplayProperties(stationName: String) = UpdateNewsDisplayStats(stationName)

internal fun sendWalletPageClickEventProperties(stationName: String) = WalletPageClickStats(stationName)

internal fun showAgendaDetailsProperties(cardName: String, stationName: String) = AgendaDetailsStats(cardName, stationName)

internal fun showConsentScreenProperties(stationName: String) = ConsentScreenStats(stationName)

internal fun showInAppReviewProperties(id: String, stationName: String) = InAppReviewStats(id, stationName)

@Suppress("UNCHECKED_CAST")
internal fun showNotificationScreenProperties(stationName: String?) = ShowNotificationScreenStats(stationName) as HashMap<String, String>

/**
 * Takes no arguments but is still cast to HashMap<String, String>. The cast can fail only if the
 * constructed object is not a HashMap.
 */
@Suppress("UNCHECKED_CAST")
internal fun showPopUpLocationOnBoardingProperties() = ShowPopUpLocationOnBoardingStats() as HashMap<String, String>

/**
 * Both page and stationName may be null and are forwarded without orEmpty, unlike the non-null
 * page taken by clickTimePickerProperties.
 */
@Suppress("UNCHECKED_CAST")
internal fun showTimePickerProperties(page: String?, stationName: String?) = ShowTimePickerStats(page, stationName) as HashMap<String, String>

@Suppress("UNCHECKED_CAST")
internal fun showVPSViewProperties(stationName: String?) = ShowVPSViewStats(stationName) as HashMap<String, String>

@Suppress("UNCHECKED_CAST")
internal fun slideDownAgendaDetailsProperties(cardName: String?, stationName: String?) = SlideDownAgendaDetailsStats(cardName, stationName) as HashMap<String, String>

@Suppress("UNCHECKED_CAST")
internal fun slideDownEquipmentDetailsProperties(stationName: String?) = SlideDownEquipmentDetailsStats(stationName) as HashMap<String, String>

/**
 * stationName comes first and slideName second. This is the reverse of the setting bottom-sheet
 * builder below, where type comes before the station.
 */
@Suppress("UNCHECKED_CAST")
internal fun slideUpDownPoisListProperties(stationName: String?, slideName: String?) = SlideUpDownPoisListStats(stationName, slideName) as HashMap<String, String>

@Suppress("UNCHECKED_CAST")
internal fun slideUpDownSettingBottomSheetProperties(type: String?, stationName: String?) = SlideUpDownSettingBottomSheetStats(type, stationName) as HashMap<String, String>

/**
 * Takes the same values as the start and stop navigation builders, with destination in place of
 * poiName. The coordinates follow in from-then-to order.
 */
internal fun startNavigationProperties(destination: String, stationName: String, latitudeFrom: Double, longitudeFrom: Double, latitudeTo: Double, longitudeTo: Double) = StartNavigationEvent(destination, stationName, latitudeFrom, longitudeFrom, latitudeTo, longitudeTo)

/**
 * Only the destination coordinates are taken; this builder receives no from position.
 */
internal fun startPreviewFromPoiProperties(poiName: String, stationName: String, latitudeTo: Double, longitudeTo: Double) = StartPreviewFromPoiEvent(poiName, stationName, latitudeTo, longitudeTo)

internal fun swipeDownDetailModalTrackingProperties(isDeparture: Boolean, stationName: String, transporterName: String, oldStation: String) = SwipeDownDetailModalEvent(isDeparture, stationName, transporterName, oldStation)

internal fun trackClickCardEventsProperties(fileName: String, eventUrl: String, stationName: String) = TrackClickCardEvents(fileName, eventUrl, stationName)

internal fun trackDisplayEmptyStateAfterSearchingPoiProperties(stationName: String) = TrackDisplayEmptyStateAfterSearchingPoiEvent(stationName)

/**
 * newStation comes second, before transporterName and oldStation, as in
 * displayTrackedTrainNotificationProperties.
 */
internal fun trackDisplayTrainDetailProperties(isDeparture: Boolean, newStation: String, transporterName: String, oldStation: String) = TrackDisplayTrainDetailEvent(isDeparture, newStation, transporterName, oldStation)

internal fun trackInMessageDisplayOnPerimeterProperties(stationName: String) = TrackInMessageDisplayOnPerimeterEvent(stationName)

internal fun trackInMessageDisplayOnPerimeterVPSProperties(stationName: String) = TrackInMessageDisplayOnPerimeterVpsMap(stationName)

internal fun trackOpenSearchStationProperties(isDeparture: Boolean, stationName: String) = TrackOpenSearchStationMap(isDeparture, stationName)

internal fun trackOutClickOnUnderstoodPerimeterPopupProperties(stationName: String) = TrackOutClickOnUnderstoodPerimeterPopupMap(stationName)

internal fun trackOutClickOnUnderstoodPerimeterPopupVPSProperties(stationName: String) = TrackOutClickOnUnderstoodPerimeterPopupVpsMap(stationName)

internal fun trackOutOfPerimeterPopupDisplayedProperties(stationName: String) = TrackOutOfPerimeterPopupDisplayedMap(stationName)

internal fun trackOutOfPerimeterPopupDisplayedVPSProperties(stationName: String) = TrackOutOfPerimeterPopupDisplayedVpsMap(stationName)

/**
 * The nullable stationName is flattened with orEmpty, so a null arrives as an empty string, while
 * the two Booleans pass unchanged.
 */
internal fun trackSearchBarClickWalletProperties(isListMode: Boolean, mapWithNavigation: Boolean, stationName: String?) = TrackSearchBarClickWalletMap(isListMode, mapWithNavigation, stationName.orEmpty())

internal fun trackSearchBarCloseProperties(isListMode: Boolean, mapWithNavigation: Boolean, stationName: String?) = SearchBarCloseStats(isListMode, mapWithNavigation, stationName.orEmpty())

/**
 * For example, trackSearchResultProperties(true, null, "S") builds SearchResultStats(true, "",
 * "S").
 */
internal fun trackSearchResultProperties(isListMode: Boolean, poiName: String?, stationName: String?) = SearchResultStats(isListMode, poiName.orEmpty(), stationName.orEmpty())

internal fun trackSwipeDownPoiDetailProperties(poiName: String?, stationName: String?) = SwipeDownPoiDetailStats(poiName.orEmpty(), stationName.orEmpty())

internal fun trackSwipeUpPoiDetailProperties(poiName: String?, stationName: String?) = SwipeUpPoiDetailStats(poiName.orEmpty(), stationName.orEmpty())

/**
 * Both Strings are non-null here, so there is no orEmpty step, unlike the builders on either side.
 */
internal fun trackingOnClickCallPhoneProperties(poiName: String, stationName: String) = CallPhoneStats(poiName, stationName)

/**
 * Four nullable Strings, each flattened with orEmpty in place. For example, (null, "map", null,
 * "S") becomes ("", "map", "", "S").
 */
internal fun trackingOnClickFilteredCategoryLevelProperties(locationTypeFilter: String?, mapDisplayType: String?, categoryName: String?, stationName: String?) = FilteredCategoryLevelStats(locationTypeFilter.orEmpty(), mapDisplayType.orEmpty(), categoryName.orEmpty(), stationName.orEmpty())

/**
 * Adds subCategoryName between categoryName and stationName. Any of the five values may be null,
 * and each null becomes an empty string.
 */
internal fun trackingOnClickFilteredSubCategoryLevelProperties(locationTypeFilter: String?, mapDisplayType: String?, categoryName: String?, subCategoryName: String?, stationName: String?) = FilteredSubCategoryLevelStats(locationTypeFilter.orEmpty(), mapDisplayType.orEmpty(), categoryName.orEmpty(), subCategoryName.orEmpty(), stationName.orEmpty())

/**
 * Same four values and the same null handling as the filtered-category builder; only the result is
 * a CategoryLevelTrackingMap.
 */
internal fun trackingShowAllCategoryLevelProperties(locationTypeFilter: String?, mapDisplayType: String?, categoryName: String?, stationName: String?) = CategoryLevelTrackingMap(locationTypeFilter.orEmpty(), mapDisplayType.orEmpty(), categoryName.orEmpty(), stationName.orEmpty())

/**
 * The five-argument form of the show-all category builder, in the same order as the filtered
 * sub-category builder. Any null arrives as an empty string.
 */
internal fun trackingShowAllSubCategoryLevelProperties(locationTypeFilter: String?, mapDisplayType: String?, categoryName: String?, subCategoryName: String?, stationName: String?) = SubCategoryLevelTrackingMap(locationTypeFilter.orEmpty(), mapDisplayType.orEmpty(), categoryName.orEmpty(), subCategoryName.orEmpty(), stationName.orEmpty())
