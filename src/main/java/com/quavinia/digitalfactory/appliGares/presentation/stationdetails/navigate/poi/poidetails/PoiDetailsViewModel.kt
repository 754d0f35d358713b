/*
 * Builds the detail screen for one point of interest picked from a station's detail data and
 * publishes it as a UiState through a StateFlow. getPoiDetails selects the POI on the optional map
 * manager, looks it up in the given StationDetailsUi, and assembles a PoiDetailUi with status
 * chips, action buttons, website links and "good to know" items. It then collects the map
 * manager's walking updates and republishes a copy that includes walking time and distance. A
 * current station, collected from a use case at construction, is read by every analytics call, and
 * click lambdas inside the state start activities from the application context.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails

import android.app.Application
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.text.Html
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonContent
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonTypeEnum
import com.quavinia.digitalfactory.appliGares.designsystem.theme.bgCommerceColor
import com.quavinia.digitalfactory.appliGares.designsystem.theme.bgIntermodalColor
import com.quavinia.digitalfactory.appliGares.designsystem.theme.bgServicesColor
import com.quavinia.digitalfactory.appliGares.designsystem.theme.colorCommerce
import com.quavinia.digitalfactory.appliGares.designsystem.theme.colorIntermodal
import com.quavinia.digitalfactory.appliGares.designsystem.theme.colorServices
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.secondsToRoundedUpMinutes
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.AddressUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.GoodToKnowUI
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiDetailServices
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiDetailUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiDetailUiInfoSecondary
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiInfoUtils
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiWebSites
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.TelephoneUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.categories.getCategoryIconAndTint
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.LiensUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.PoiSignUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.PointInterestUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StationDetailsUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StatusOpeningPreview
import com.quavinia.digitalfactory.commons.android.tools.getBoolean
import com.quavinia.digitalfactory.commons.android.tools.getString
import com.quavinia.digitalfactory.domain.salesforce.LogSfEventUseCase
import com.quavinia.digitalfactory.domain.salesforce.SalesForceEvent
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

/**
 * Created through assisted injection, with weMapManager passed in at creation time. It may be
 * null: map queries then return false, map commands do nothing and no walking updates ever arrive.
 */
class PoiDetailsViewModel @AssistedInject constructor(
    private var analyticsStatSender: AnalyticsStatSender,
    private val application: Application,
    @Assisted private val weMapManager: WeMapManager?,
    private val sharedPreferences: SharedPreferences,
    private val logSfEventUseCase: LogSfEventUseCase,
    private val currentStationUseCase: GetCurrentStationUseCase
) : AndroidViewModel(application) {
    private var stationDetailsUi: StationDetailsUi? = null
    /**
     * Collector of walking updates for the POI on screen. It is cancelled before each new launch
     * so that only one POI's collector writes to the state.
     */
    private var walkingInfosJob: Job? = null
    /**
     * Starts as InitialState and is replaced only by getPoiDetails, with Success for a found POI
     * or Error when the id matches no entry.
     */
    private val _uiStateDetailPoi = MutableStateFlow<UiState<PoiDetailUi>>(UiState.InitialState)
    val uiStateDetailPoi = _uiStateDetailPoi.asStateFlow()
    /**
     * Holds Station.initialValue until the use case first emits. Analytics lambdas read this field
     * when they run, so a click reports the station current at click time rather than at build
     * time.
     */
    private var currentStation: Station = Station.initialValue

    init {
        viewModelScope.launch {
            // collectLatest keeps the field in step with the current station for the view model's
            // whole life. It stops when viewModelScope is cleared.
            currentStationUseCase.getCurrentStationFlow().collectLatest { station ->
                currentStation = station
            }
        }
    }

    /**
     * Dagger uses this factory to supply the map manager, which is not bound in the graph, at
     * construction time.
     */
    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(weMapManager: WeMapManager?): PoiDetailsViewModel
    }

    /**
     * Returns false whenever there is no map manager, whatever the id.
     */
    fun isPoiSelected(id: String): Boolean = weMapManager?.isPoiSelected(id) ?: false

    fun isPoiSelected(): Boolean = weMapManager?.isPoiSelected() ?: false

    fun selectPoiOnMap(poiId: String): Boolean {
        return weMapManager?.setSelectedPoi(poiId) ?: false
    }

    /**
     * Order matters. The POI is selected on the map and its itinerary duration is requested,
     * blocking the calling thread through runBlocking, before the details are even checked for
     * null. A null stationDetailsUi therefore still moves the map selection but leaves the
     * published state untouched.
     */
    fun getPoiDetails(stationDetailsUi: StationDetailsUi?, idPoi: String?) {
        weMapManager?.setSelectedPoi(idPoi)
        // Starts as (null, null) so the first published state has no walking chip. The walking
        // collector later reassigns it.
        var timeWalking: Pair<Float?, Double?> = Pair(null, null)
        runBlocking {
            weMapManager?.getDurationItinerary(idPoi)
        }
        if (stationDetailsUi == null) return
        this.stationDetailsUi = stationDetailsUi
        // Takes the first entry whose id equals idPoi. If none matches, poi is null, the apply
        // block is skipped and the Error state is published.
        val poi = stationDetailsUi.pointInterest.find { it?.id == idPoi }
        // Only these two map types get the navigation button in poiButtonAction.
        val isMapStation =
            stationDetailsUi.mapType == "pellatro" || stationDetailsUi.mapType == "vps"
        val addressA11y = application.baseContext.getString(R.string.poi_address_Access)
        val telephoneA11y = application.baseContext.getString(R.string.poi_Teleph_Access)

        poi?.apply {

            // The visible address has its HTML markup removed through Html.fromHtml, while the
            // accessibility text uses the raw localisationPrincipal after the localized label.
            // trackingHours forwards the open/closed flag of the hours panel to analytics.
            val poiInfoUtils = PoiInfoUtils(
                addressUi = AddressUi(
                    Html.fromHtml(
                        poi.localisationPrincipal,
                        Html.FROM_HTML_MODE_LEGACY
                    ).toString(),
                    "$addressA11y: ${poi.localisationPrincipal}"
                ),
                poiInfoStatusOpening = poi.poiInfoStatusOpening,
                openingTimesPoi = poi.openingTimesPoi,
                telephoneUi = TelephoneUi(poi.telephone, "$telephoneA11y: ${poi.telephone}"),
                websites = generateWebSiteList(poi.nom, poi.liensUi, poi.poiSign),
                trackingHours = {
                    trackingTimeSlideUpDown(poi.nom, it)
                }
            )
            // Any exception while building or publishing the state is swallowed, and the previous
            // state stays. The Salesforce tracking after this block still runs.
            runCatching {
                // The logo takes the first URL in the preference order Image, Logo, Picto; other
                // types are ignored. For example, images typed [Picto p, Logo l] give l. An entry
                // with a null URL is skipped and the next one is used. With no candidates the
                // value is "".
                var poiDetailUi = PoiDetailUi(
                    id = this.id,
                    poiName = nom,
                    poiCategory = subCategoryGroupName,
                    subCategoryId = subCategoryId,
                    poiCategoryBgColor = getColorForBgCategory(this.categoryGroupName),
                    poiLogoUrl = listOf("Image", "Logo", "Picto").let { imageTypeOrder ->
                        images.filter { it?.typeImage in imageTypeOrder }
                            .sortedBy { imageTypeOrder.indexOf(it?.typeImage) }
                            .mapNotNull {
                                it?.imageUrl
                            }.firstOrNull() ?: ""
                    },
                    poiCategoryIconTint = getCategoryIconAndTint(this.categoryParentId),
                    poiInfoSecondary = poiInfoSecondary(poi, timeWalking),
                    buttons = poiButtonAction(isMapStation, poi),
                    infoUtils = poiInfoUtils,
                    poiDetailServices = PoiDetailServices(
                        poiInfoTitle = application.baseContext.getString(R.string.about_poi_title),
                        poiDescription = description,
                        poiColorCategory = getColorForCategory(this.categoryGroupName),
                        images = images.filter { it?.typeImage == "Logo" || it?.typeImage == "Image" }
                            .sortedWith(
                                compareBy(
                                    { it?.typeImage == "Logo" },
                                    { it?.typeImage == "Image" })
                            ).reversed().mapNotNull {
                                // The gallery keeps Logo and Image entries only. compareBy sorts
                                // false before true, so ascending order is Images then Logos, and
                                // reversed() gives Logos first, which also flips the original
                                // order inside each type. For example, [Image a, Logo b, Image c]
                                // becomes [b, c, a].
                                it?.imageUrl
                            }
                    ),
                    goodToKnowUIList = toGoodToKnowUi(poi),
                    analyticSend = {
                        analyticsStatSender.Events().sendPoiPreviewPageEvent(currentStation.name, nom)
                    },
                    trainLines = commonTransportLine.filterNotNull(),
                    poiWalkingData = null
                )

                // The first publication carries no walking data; the collector below fills it in
                // when the map manager emits.
                _uiStateDetailPoi.value = UiState.Success(poiDetailUi)
                walkingInfosJob?.cancel()
                // When weMapManager is null the safe call yields null and this coroutine ends at
                // once, leaving the first state as final.
                walkingInfosJob = viewModelScope.launch {
                    weMapManager?.walkingInfos?.collectLatest { betweenItineraryAndUserLocation ->
                        timeWalking = betweenItineraryAndUserLocation
                        // Each emission rebuilds the secondary chips with the new walking time. It
                        // copies the previously published value, so the other fields stay as built
                        // above.
                        poiDetailUi = poiDetailUi.copy(
                            poiInfoSecondary = poiInfoSecondary(
                                poi,
                                betweenItineraryAndUserLocation
                            ),
                            poiWalkingData = betweenItineraryAndUserLocation.let { (walkingTime, walkingDistance) ->
                                if (walkingTime != null && walkingDistance != null) {
                                    // Walking data is set only when both parts are present. For
                                    // example, (120f, null) still shows the walking chip built
                                    // from the time, but poiWalkingData stays null.
                                    Pair(
                                        first = walkingTime,
                                        second = walkingDistance
                                    )
                                } else {
                                    null
                                }
                            }
                        )
                        _uiStateDetailPoi.value = UiState.Success(poiDetailUi)
                    }
                }
            }

            // Runs once for each successful lookup, whether or not building the state succeeded.
            // It uses the station code current at this moment and the category group as the
            // event's file value.
            trackSFClickPoiFromCard(
                currentStation.uic, categoryGroupName, subCategoryGroupName, nom
            )
        } ?: run {
            // Reached only when no POI matched the id.
            _uiStateDetailPoi.value = UiState.Error(Exception("Detail Poi not found"))
        }
    }

    /**
     * Matches by substring, and "Intermodalité" is checked first, so a name containing both words
     * gets the intermodal colour. Anything else, including an empty name, falls back to commerce.
     */
    private fun getColorForCategory(category: String): Color {
        return when {
            category.contains("Intermodalité") -> colorIntermodal
            category.contains("Services") -> colorServices
            else -> colorCommerce
        }
    }

    /**
     * Applies the same matching rules as getColorForCategory, but returns background colours.
     */
    private fun getColorForBgCategory(category: String): Color {
        return when {
            category.contains("Intermodalité") -> bgIntermodalColor
            category.contains("Services") -> bgServicesColor
            else -> bgCommerceColor
        }
    }

    /**
     * Chips are added in a fixed order: opening status, walking time, then accessibility. Each one
     * is optional, so the list can be empty.
     */
    private fun poiInfoSecondary(
        pointInterestUi: PointInterestUi,
        timeWalking: Pair<Float?, Double?>?
    ): List<PoiDetailUiInfoSecondary> {
        val poiInfoSecondary = mutableListOf<PoiDetailUiInfoSecondary>()

        pointInterestUi.apply {
            // No status chip when the preview is UNAVAILABLE. Otherwise the text and both colours
            // come from resource ids carried by the preview enum value.
            if (poiInfoStatusOpening.statusPreview != StatusOpeningPreview.UNAVAILABLE) {
                poiInfoStatusOpening.apply {
                    val statusColor = statusPreview.idColor
                    val backgroundColor = statusPreview.idColorBackground
                    val status = application.baseContext.getString(statusPreview.idString)

                    poiInfoSecondary.add(
                        PoiDetailUiInfoSecondary(
                            icon = R.drawable.poi_dot,
                            text = status,
                            accessText = application.baseContext.getString(
                                R.string.poi_opening_status_access,
                                status,
                                application.baseContext.getString(R.string.poi_now)
                            ),
                            color = statusColor,
                            colorBackground = backgroundColor
                        )
                    )
                }
            }
            if (timeWalking?.first != null) {
                // The walking time is treated as seconds and converted by
                // secondsToRoundedUpMinutes before it is put into both the visible and the spoken
                // text.
                val timeWalkingRounded = timeWalking.first?.let { it.secondsToRoundedUpMinutes() }
                poiInfoSecondary.add(
                    PoiDetailUiInfoSecondary(
                        icon = R.drawable.ic_navigation,
                        color = R.color.blackCarbon,
                        colorBackground = null,
                        text = application.baseContext.getString(
                            R.string.preview_poi_walking_time,
                            timeWalkingRounded
                        ),
                        accessText = application.baseContext.getString(
                            R.string.poi_walking_time_accessibility,
                            timeWalkingRounded
                        )
                    )
                )
            }
            // Any accessibility entry produces a single generic chip; the entries themselves are
            // not listed.
            if (poiAccessibilityUi.isNotEmpty()) {
                poiInfoSecondary.add(
                    PoiDetailUiInfoSecondary(
                        icon = R.drawable.ic_accessibility,
                        color = R.color.blackCarbon,
                        colorBackground = null,
                        text = application.baseContext.getString(R.string.poi_info_pmr_psh),
                        accessText = application.baseContext.getString(R.string.poi_accessibility_access)
                    )
                )
            }
        }
        return poiInfoSecondary.toList()
    }

    /**
     * Buttons come out in the order navigation (the only PRINCIPAL one), phone, website. Each
     * appears only when its condition holds.
     */
    private fun poiButtonAction(
        isMapStation: Boolean,
        pointInterestUi: PointInterestUi
    ): List<ButtonContent> {
        val buttonActionList = mutableListOf<ButtonContent>()
        if (isMapStation) {
            buttonActionList.add(
                ButtonContent(
                    type = ButtonTypeEnum.PRINCIPAL,
                    text = application.baseContext.getString(R.string.poi_button_navigation),
                    accessText = application.baseContext.getString(R.string.poi_button_navigation_accessibility),
                    icon = R.drawable.ic_navigation,
                    onClickAction = { }
                )
            )
        }

        // A blank number shows no phone button. The click opens the dialer pre-filled with the
        // number and then sends the call analytics event.
        if (pointInterestUi.telephone.isNotBlank())
            buttonActionList.add(
                ButtonContent(
                    type = ButtonTypeEnum.GENERIC,
                    text = application.baseContext.getString(R.string.poi_button_phone),
                    accessText = application.baseContext.getString(R.string.poi_button_phone_accessibility),
                    icon = R.drawable.ic_call,
                    onClickAction = {
                        openPhoneApp(pointInterestUi.telephone)
                        trackingOnClickCallPhone(pointInterestUi.nom)
                    }
                )
            )

        // An internal link, meaning the first whose type contains "SiteInterne", wins over the
        // sign's website. With neither, urlString is "" and no website button is added. For
        // example, links without that type plus a sign website "x" give a button opening "x".
        val url = pointInterestUi.liensUi.find { it?.type?.contains("SiteInterne") == true }
        val website = pointInterestUi.poiSign?.website ?: ""
        val urlString = url?.url ?: website
        if (urlString.isNotEmpty())
            buttonActionList.add(
                ButtonContent(
                    type = ButtonTypeEnum.GENERIC,
                    text = application.baseContext.getString(R.string.poi_button_website),
                    accessText = application.baseContext.getString(R.string.poi_button_website_accessibility),
                    icon = R.drawable.ic_captive_portal,
                    onClickAction = {
                        urlIntent(urlString)
                        analyticsStatSender.Events().clickPartner(
                            currentStation.name,
                            pointInterestUi.nom,
                            true
                        )
                    }
                )
            )
        return buttonActionList.toList()
    }

    /**
     * Sends the POI click event to Salesforce, but only when the stored consent flag is true. A
     * missing or false flag returns before anything is read or launched.
     */
    private fun trackSFClickPoiFromCard(
        uic: String,
        fileName: String,
        subCategoryName: String,
        poiName: String
    ) {
        val isUserConsent = sharedPreferences.getBoolean("IS_SALES_FORCE_CONSENT_TRACKING")

        if (isUserConsent != true) {
            return
        }

        // Missing identifiers are sent as empty strings rather than skipping the event.
        val deviceId = sharedPreferences.getString("DEVICE_ID") ?: ""

        val contactKey = sharedPreferences.getString("CONTACT_KEY") ?: ""

        // Runs on the IO dispatcher. A failure in the use case ends in the exception handler,
        // which logs it instead of crashing.
        viewModelScope.launch(trackingSalesForceExceptionHandler + Dispatchers.IO) {
            val salesforceEvent = SalesForceEvent(
                applicationID = "prod",
                codeUIC = uic,
                redirection = "",
                eventName = "Clic_POI",
                deviceID = deviceId,
                contactId = contactKey,
                file = fileName,
                card = subCategoryName,
                poi = poiName
            )
            logSfEventUseCase.invoke(salesforceEvent, "YOUR_SALESFORCE_EVENT_DEFINITION_KEY")
        }
    }

    /**
     * Lists every non-null link in its given order, then the sign's website if it is non-empty. A
     * URL present in both sources appears twice. Each item opens its URL and reports a partner
     * click with false, where the website button passes true.
     */
    private fun generateWebSiteList(
        poiName: String,
        liensUi: List<LiensUi?>,
        poiSign: PoiSignUi?
    ): List<PoiWebSites> {
        val webSiteList = mutableListOf<PoiWebSites>()
        // map is used only for its side effect of adding to webSiteList; its result is discarded.
        liensUi.filterNotNull().map {
            webSiteList.add(
                PoiWebSites(
                    name = it.nom,
                    url = it.url,
                    onItemClick = {
                        urlIntent(it.url)
                        clickPoiWebsites(poiName, it.url)
                    }
                )
            )
        }
        poiSign?.website?.takeIf { it.isNotEmpty() }?.let { websiteUrl ->
            webSiteList.add(
                PoiWebSites(
                    name = poiSign.title,
                    url = websiteUrl,
                    onItemClick = {
                        urlIntent(websiteUrl)
                        clickPoiWebsites(poiName, websiteUrl)
                    }
                )
            )
        }
        return webSiteList
    }


    /**
     * An accessibility entry comes first when any accessibility info exists, followed by one entry
     * per available service, all with the same icon.
     */
    private fun toGoodToKnowUi(pointInterestUi: PointInterestUi): List<GoodToKnowUI> {
        val goodToKnowList = mutableListOf<GoodToKnowUI>()
        if (pointInterestUi.poiAccessibilityUi.isNotEmpty()) {
            goodToKnowList += GoodToKnowUI(
                R.drawable.ic_poi_accessibility,
                application.baseContext.getString(R.string.poi_accessibility_title)
            )
        }

        goodToKnowList += pointInterestUi.poiServicesAvailable.map { service ->
            GoodToKnowUI(
                icon = R.drawable.ic_access_poi,
                name = service.name
            )
        }
        return goodToKnowList
    }

    private fun trackingOnClickCallPhone(poiName: String) {
        analyticsStatSender.Events().trackingOnClickCallPhone(poiName, currentStation.name)
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call.
     * FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a non-activity
     * context.
     */
    private fun openPhoneApp(telephone: String) {
        val intent = Intent(Intent.ACTION_DIAL)
            .setData(Uri.parse("tel:${telephone}"))
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        intent.let { application.baseContext.startActivity(it) }
    }

    /**
     * An empty URL is ignored so that no intent with an empty Uri is started. NEW_TASK is needed
     * for the same context reason as the dialer.
     */
    private fun urlIntent(url: String) {
        if (url.isEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        intent.let { application.baseContext.startActivity(it) }
    }

    private fun trackingTimeSlideUpDown(poiName: String, isOpened: Boolean) {
        analyticsStatSender.Events().clickPoiTimeSlideUpDown(
            stationName = currentStation.name,
            poiName = poiName,
            isOpened = isOpened
        )
    }

    /**
     * Only the station name, the POI name and the false flag are reported.
     */
    private fun clickPoiWebsites(poiName: String, url: String) {
        analyticsStatSender.Events().clickPartner(currentStation.name, poiName, false)
    }

    /**
     * Does nothing when no map manager was supplied.
     */
    fun centerMapOnPoi() {
        weMapManager?.centerMapOnPoi()
    }

    fun showAllTracking(poiName: String) {
        analyticsStatSender.Events().sendClickShowAll(
            currentStation.name,
            poiName,
        )
    }

    fun clickOnRafterToExpandPoiOpeningHoursTracking(expandState: Boolean, poiName: String) {
        analyticsStatSender.Events().clickOnRafterToExpandPoiOpeningHoursTracking(currentStation.name, expandState, poiName)
    }

    /**
     * Does nothing when no map manager was supplied.
     */
    fun removeItinerary() {
        weMapManager?.removeItinerary()
    }

    /**
     * Failures from the Salesforce coroutine are only logged at debug level under this tag;
     * nothing is retried or shown to the user.
     */
    private val trackingSalesForceExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Timber.Forest.tag("trackingSalesForce -> ").d(throwable)
    }
}
