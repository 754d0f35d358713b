package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.ContentSectionUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StationEquipmentUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.AgendaUi
import com.quavinia.digitalfactory.domain.stations.Station

// Restart lambda: composes the section item again with the captured arguments.
internal class SectionItemRestart(
    private val title: String,
    private val color: Color?,
    private val ui: ContentSectionUi,
    private val openCategory: (String, String) -> Unit,
    private val onItemServiceClicked: (String, Boolean) -> Unit,
    private val openPoi: (String, String, String) -> Unit,
    private val openCulturalAgendaDetails: (AgendaUi) -> Unit,
    private val openStationSafetyRules: () -> Unit,
    private val clickOnStationEquipmentCard: (List<StationEquipmentUi>, Boolean, Boolean) -> Unit,
    private val stationEquipment: UiState<List<StationEquipmentUi>>,
    private val currentStation: Station?,
    private val clickCardPoiEssentialWalletAnalytics: (String?) -> Unit,
    private val clickOnCardServiceWalletAnalytics: (String?) -> Unit,
    private val sendClickOpenCustomTabsAnalytics: (String?) -> Unit,
    private val clickCardAddressWalletAnalytics: () -> Unit,
    private val clickCardOpeningTimeWalletAnalytics: (Boolean) -> Unit,
    private val clickOnStationSecurityRulesCardAnalytics: () -> Unit,
    private val clickOnEquipmentCardAnalytics: (String?) -> Unit,
    private val clickAndShowCardAgendaAnalytics: (String?) -> Unit,
    private val trackClickCardEventsAnalytics: (String?, String?) -> Unit,
    private val clickCardEssentialWalletAnalytics: (Boolean?, String?) -> Unit,
    private val trackSFSubCategoryAnalytics: (String?, String?) -> Unit,
    private val trackSfRedirectionAnalytics: (String?) -> Unit,

    private val flags: Int,
    private val flags1: Int,
    private val flags2: Int
) : Function2<Composer, Int, Unit> {
	// Compose calls this when the section item's scope is invalidated, running SectionItem again
	// with the same captured arguments; changed is not used. Setting bit 0x1 on the first flag word
	// marks the call as forced, so SectionItem runs its body instead of skipping. The skip test in
	// WalletDetailsContainerItem likewise requires that bit to be clear. All three flag words go
	// through updateChangedFlags before being passed back, because they were recorded at the first
	// call and must be adjusted for the restart. Only the first word gets the force bit. flags1
	// and flags2 cover the later parameters in order and keep their recorded change state. Adding
	// or reordering SectionItem parameters shifts which word and bit each parameter uses.
	override fun invoke(composer: Composer, changed: Int): Unit = SectionItem(
		title = title,
		color = color,
		ui = ui,
		openCategory = openCategory,
		onItemServiceClicked = onItemServiceClicked,
		openPoi = openPoi,
		openCulturalAgendaDetails = openCulturalAgendaDetails,
		openStationSafetyRules = openStationSafetyRules,
		clickOnStationEquipmentCard = clickOnStationEquipmentCard,
		stationEquipment = stationEquipment,
		currentStation = currentStation,
		clickCardPoiEssentialWalletAnalytics = clickCardPoiEssentialWalletAnalytics,
		clickOnCardServiceWalletAnalytics = clickOnCardServiceWalletAnalytics,
		sendClickOpenCustomTabsAnalytics = sendClickOpenCustomTabsAnalytics,
		clickCardAddressWalletAnalytics = clickCardAddressWalletAnalytics,
		clickCardOpeningTimeWalletAnalytics = clickCardOpeningTimeWalletAnalytics,
		clickOnStationSecurityRulesCardAnalytics = clickOnStationSecurityRulesCardAnalytics,
		clickOnEquipmentCardAnalytics = clickOnEquipmentCardAnalytics,
		clickAndShowCardAgendaAnalytics = clickAndShowCardAgendaAnalytics,
		trackClickCardEventsAnalytics = trackClickCardEventsAnalytics,
		clickCardEssentialWalletAnalytics = clickCardEssentialWalletAnalytics,
		trackSFSubCategoryAnalytics = trackSFSubCategoryAnalytics,
		trackSfRedirectionAnalytics = trackSfRedirectionAnalytics,
		`$composer` = composer,
		`$changed` = updateChangedFlags(flags or 0x1),
		`$changed1` = updateChangedFlags(flags1),
		`$changed2` = updateChangedFlags(flags2),
	)
}
