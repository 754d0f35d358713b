/*
 * Holds the settings screen's callbacks, view models and observed states, and draws the sheet body
 * by reading those states in Content and handing plain values to SettingsSuccess. Because each
 * State is read through .value during composition, the body recomposes when sections, partner
 * visibility or the current station change.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.commons.flow.mapToData
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.partner.PartnerSectionViewModel
import com.quavinia.digitalfactory.domain.stations.Station

@Suppress("LongParameterList")
private class SettingScreenSheetBody(
    private val goToNotification: () -> Unit,
    private val goToConsent: () -> Unit,
    private val viewModel: SettingsViewModel,
    private val partnerViewModel: PartnerSectionViewModel,
    private val sections: State<UiState<List<SectionUi>>>,
    private val showPartnerSection: State<Boolean>,
    private val currentStation: State<Station>
) {
    @Composable
    fun Content(paddingValues: PaddingValues) {

        // When mapToData gives null, the sections fall back to an empty list, so SettingsSuccess
        // never receives null.
        val sectionsData: List<SectionUi> = sections.value.mapToData() ?: emptyList()

        SettingsSuccess(
            stationName = currentStation.value.name,
            sections = sectionsData,
            showPartnerNavigation = showPartnerSection.value,
            goToNotification = goToNotification,
            goToConsent = goToConsent,
            tracker = viewModel,
            partnerViewModel = partnerViewModel
        )
    }
}
