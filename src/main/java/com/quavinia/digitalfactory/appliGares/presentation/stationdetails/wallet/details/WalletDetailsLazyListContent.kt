package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.CardWalletUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StationEquipmentUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.partner.PartnerSectionViewModel
import com.quavinia.digitalfactory.domain.stations.Station

// Content of the wallet details lazy list, built with the captured arguments.
internal class WalletDetailsLazyListContent(
    private val ui: CardWalletUi,
    private val state: State<Boolean>,
    private val context: Context,
    private val model: PartnerSectionViewModel,
    private val clickPartnersCardEssentialWalletAnalytics: (String?, String?) -> Unit,
    private val openPartnerFromNavIcon: (String?, String?) -> Unit,
    private val clickOnPartnerSectionNavIconWalletAnalytics: (String?, String?, String?) -> Unit,
    private val partnerFeedbackVote: (Boolean) -> Unit,
    private val seeMorePartnerSection: () -> Unit,
    private val clickPartnerWalletAnalytics: (String?, String?, String?) -> Unit,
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
    private val trackSfRedirectionAnalytics: (String) -> Unit
) : Function1<LazyListScope, Unit> {
	// Runs as the LazyColumn content block, with listScope as the scope the items are added to. It
	// holds no composer and no change flags, so nothing here decides whether anything is skipped.
	// Each call passes the values captured when this object was built, so a new value only reaches
	// the list through a new instance. The exception is state, a Compose State held by reference,
	// which the builder can read for its current value. trackSfRedirectionAnalytics takes a
	// non-null String here, while the same callback takes String? in the other wallet classes. A
	// caller must therefore supply a lambda of exactly this type.
	override fun invoke(listScope: LazyListScope): Unit = walletDetailsLazyList(
		ui = ui,
		state = state,
		context = context,
		model = model,
		clickPartnersCardEssentialWalletAnalytics = clickPartnersCardEssentialWalletAnalytics,
		openPartnerFromNavIcon = openPartnerFromNavIcon,
		clickOnPartnerSectionNavIconWalletAnalytics = clickOnPartnerSectionNavIconWalletAnalytics,
		partnerFeedbackVote = partnerFeedbackVote,
		seeMorePartnerSection = seeMorePartnerSection,
		clickPartnerWalletAnalytics = clickPartnerWalletAnalytics,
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
		`$this$LazyColumn` = listScope,
	)
}
