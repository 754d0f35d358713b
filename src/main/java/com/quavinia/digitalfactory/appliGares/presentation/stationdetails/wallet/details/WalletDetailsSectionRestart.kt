package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.CardWalletUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StationEquipmentUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.AgendaUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.partner.PartnerSectionViewModel
import com.quavinia.digitalfactory.domain.stations.Station

// Restart lambda: composes the wallet details section again with the captured arguments.
internal class WalletDetailsSectionRestart(
    private val ui: CardWalletUi,
    private val onClick: () -> Unit,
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
    private val model: PartnerSectionViewModel,
    private val flags: Int,
    private val flags1: Int,
    private val flags2: Int,
    private val flags3: Int
) : Function2<Composer, Int, Unit> {
	// Restart entry for WalletDetailsSection. Compose calls it when that scope is invalidated; changed
	// is not used. The 0x1 bit on the first flag word forces the body to run instead of skipping.
	// The three changed-flag words go through updateChangedFlags, but flags3 is passed unchanged
	// as the defaults mask. That mask records which parameters the first caller left at their
	// default values, and it must stay the same so those defaults are chosen again on restart. If
	// the parameter list of WalletDetailsSection changes, this argument list, the number of flag
	// words and the defaults mask must change together, because each bit position stands for a
	// parameter's place in that list.
	override fun invoke(composer: Composer, changed: Int): Unit = WalletDetailsSection(
		ui = ui,
		onClick = onClick,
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
		model = model,
		`$composer` = composer,
		`$changed` = updateChangedFlags(flags or 0x1),
		`$changed1` = updateChangedFlags(flags1),
		`$changed2` = updateChangedFlags(flags2),
		`$default` = flags3,
	)
}
