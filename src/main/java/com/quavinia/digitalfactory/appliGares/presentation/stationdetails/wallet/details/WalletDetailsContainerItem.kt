/*
 * Renders one entry of the wallet details lazy list. The list calls invoke with an item index,
 * which selects a section from sections and hands it to SectionItem along with the card's title,
 * its background colour and every captured callback. Before composing, invoke folds whether the
 * index changed into the change flags. It skips the item when those flags show nothing relevant
 * changed and the composer allows skipping.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.CardWalletUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.ContentSectionUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StationEquipmentUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.AgendaUi
import com.quavinia.digitalfactory.domain.stations.Station

// Lazy list item: shows the section at the given index of the wallet card.
internal class WalletDetailsContainerItem(
    private val walletUi: CardWalletUi,
    private val sections: List<ContentSectionUi>,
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
    private val trackSfRedirectionAnalytics: (String?) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
	// The lazy list calls this once per item, with the change flags supplied by the list. The
	// index must be below sections.size, or sections[index] throws.
	override fun invoke(
		itemScope: LazyItemScope,
		index: Int,
		composer: Composer,
		changed: Int
	) {
		// $dirty starts from the list's flags, and the index's state is held in bit 0x10
		// (unchanged) or bit 0x20 (changed).
		var `$dirty` = changed
		// Track whether the index changed since the last composition
		if ((`$dirty` and 0x30 == 0)) {
			// The composer is asked only when the caller set neither bit; it also records the new
			// value. For example, if index 3 was seen last time, 3 again adds 0x10 and 4 adds
			// 0x20.
			`$dirty` = `$dirty` or (if (composer.changed(index)) 0x20 else 0x10)
		}
		// For example, a $dirty of 0x90 (index unchanged, bit 0x80 from the caller, force bit 0x1
		// clear) skips while composer.skipping is true, but 0x91 or 0xA0 goes on to compose. No
		// captured field takes part in this test.
		if (`$dirty` and 0x91 == 0x90 && composer.skipping) {
			// Skipping keeps the item's previous output without calling SectionItem.
			composer.skipToGroupEnd()
		} else {
			// Every change word is 0, so no argument is marked as known same or different, and
			// SectionItem has to compare each one itself.
			SectionItem(
				title = walletUi.title,
				color = walletUi.presentation?.defaultBgColor,
				ui = sections[index],
				openCategory = { categoryName: String, subCategoryId: String -> openCategory(categoryName, subCategoryId) },
				onItemServiceClicked = onItemServiceClicked,
				openPoi = { poiId: String, poiName: String, cardName: String -> openPoi(poiId, poiName, cardName) },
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
				`$changed` = 0,
				`$changed1` = 0,
				`$changed2` = 0,
			)
		}
	}
}
