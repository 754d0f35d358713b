/*
 * Turns a wallet card into a full-screen modal. WalletDetails gathers the equipment status, the
 * current station and the chosen navigation partner from its two view models, then passes them,
 * with the card and the caller's callbacks, to walletDetailsSection once per section.
 * walletDetailsSection picks the row composables from the section's content type and wraps their
 * clicks so the matching analytics call runs before navigation or URL opening. The state values
 * are read where the list content is built. Service, information and button links all go through
 * the one openUrl lambda.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.commons.flow.mapToData
import com.quavinia.digitalfactory.appliGares.commons.os.openUrlInBrowser
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.CustomHeaderModal
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.CardWalletUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.ContentLineType
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.ContentSectionUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.SectionContentType
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StationEquipmentUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.AgendaUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.list.CulturalAgendaItem
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.essentials.PoiItemSection
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.info.InfoDetailsItem
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.jopEvent.JopEventDetails
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.loyalty.ButtonItem
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.loyalty.TextItem
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.loyalty.startCustomTabs
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.openingTime.OpeningTimeItem
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.practicalInfo.AddressItem
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.practicalInfo.FeedbackItem
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.service.ServiceItemSection
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.stationEquipments.ShimmerEquipmentCardWrapper
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.stationEquipments.StationEquipmentComposant
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.stationSecurity.StationSecurityItem
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.walletSectionContentType.SharedTransport
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.walletSectionContentType.WalletDetailsViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.partner.PartnerSectionViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.partnerAccessibilityChoice

/**
 * The details of a wallet card, drawn over the station screens: a header with the card title and
 * a close button, then one block per section of the card's content (essentials, services, hours,
 * address, rating, transports, agenda, events, security rules, equipment status, guidance
 * partners). Web links open in the browser or in a custom tab, as the section asks.
 */
@Composable
fun WalletDetails(
    walletCardUi: CardWalletUi,
    onClose: () -> Unit,
    onLaunchAgenda: (AgendaUi) -> Unit,
    onOpenSecurityDetails: () -> Unit,
    onOpenEquipmentDetails: (equipment: List<StationEquipmentUi>, ascEpmr: Boolean, ascNotEpmr: Boolean) -> Unit,
    onGoToCategory: (category: String, subCategoryId: String) -> Unit,
    onGoToPOI: (poiId: String) -> Unit,
    viewModel: WalletDetailsViewModel = hiltViewModel(),
    partnerViewModel: PartnerSectionViewModel = hiltViewModel(),
) {
    // Taken once here and reused by openUrl to open browsers or custom tabs, and by the partner
    // rows.
    val context = LocalContext.current
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes on return. The list receives stationEquipment.value, a UiState whose case decides
    // between cards and placeholders in the equipment row.
    val stationEquipment = viewModel.getStationEquipmentUi().collectAsStateWithLifecycle()
    // Only its name is used: the address row shows it, and partner click tracking sends it.
    val currentStation = viewModel.getCurrentStation().collectAsStateWithLifecycle()
    // Unlike the two lines above, collectAsState keeps collecting for as long as this composable
    // stays composed, whatever the lifecycle state.
    val partnerSelected = partnerViewModel.partnerSelectedState.collectAsState()
    // The list follows this order. A card with no sections gives just the header and an empty
    // list.
    val sections = walletCardUi.content.sections

    // Once per card shown: the display is tracked, and the equipment status is fetched only when
    // the card has an equipment section.
    LaunchedEffect(walletCardUi) {
        // Runs before the equipment check, so the opening is tracked for each card, with or
        // without an equipment section.
        viewModel.openWalletDetailsAnalytics(walletCardUi.title)
        if (sections.any { it.contentType == SectionContentType.STATION_EQUIPMENT }) {
            viewModel.getStationEquipment()
        }
    }

    // Shared by the service, information and button rows. An empty URL is dropped without any
    // call. Otherwise inBrowser true opens the system browser and false a custom tab: for example,
    // (url, false) goes to startCustomTabs.
    val openUrl: (String, Boolean) -> Unit = { url, inBrowser ->
        if (url.isNotEmpty()) {
            if (inBrowser) context.openUrlInBrowser(url) else context.startCustomTabs(url)
        }
    }

    // The card's defaultBgColor fills the screen, or white when presentation or that color is
    // null. navigationBarsPadding keeps the content out of the system navigation bar area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(walletCardUi.presentation?.defaultBgColor ?: Color.White)
            .navigationBarsPadding()
    ) {
        // Close analytics goes first, then onClose. The title color falls back to blackCarbon when
        // the card sets no text color.
        CustomHeaderModal(
            modifier = Modifier.padding(horizontal = spacingLg, vertical = spacingSm),
            onDismiss = {
                viewModel.closeWalletDetailsAnalytics(walletCardUi.title)
                onClose()
            },
            closeIcon = R.drawable.btn_cancel,
            headerTitle = AnnotatedString(walletCardUi.title),
            titleColor = walletCardUi.presentation?.txtColor ?: blackCarbon,
            subtitle = walletCardUi.subtitle,
        )
        // The horizontal spacingLg matches the header's padding, so rows line up with the title.
        // spacedBy puts spacingSm between every row, including the several rows that one agenda,
        // event or partner section can add.
        LazyColumn(
            contentPadding = PaddingValues(horizontal = spacingLg, vertical = spacingSm),
            verticalArrangement = Arrangement.spacedBy(spacingSm)
        ) {
            // Rows get no keys, so LazyColumn identifies them by their position in the order the
            // sections add them.
            sections.forEach { section ->
                walletDetailsSection(
                    section = section,
                    walletCardUi = walletCardUi,
                    stationName = currentStation.value.name,
                    stationEquipment = stationEquipment.value,
                    viewModel = viewModel,
                    partnerViewModel = partnerViewModel,
                    partnerSelected = partnerSelected.value,
                    context = context,
                    openUrl = openUrl,
                    onLaunchAgenda = onLaunchAgenda,
                    onOpenSecurityDetails = onOpenSecurityDetails,
                    onOpenEquipmentDetails = onOpenEquipmentDetails,
                    onGoToCategory = onGoToCategory,
                    onGoToPOI = onGoToPOI,
                )
            }
        }
    }
}

/**
 * The list rows of one section. Guidance partners add their own rows (title, text, choices);
 * every other type is one row, and agenda and event sections one row per entry.
 */
private fun LazyListScope.walletDetailsSection(
    section: ContentSectionUi,
    walletCardUi: CardWalletUi,
    stationName: String,
    stationEquipment: UiState<List<StationEquipmentUi>>,
    viewModel: WalletDetailsViewModel,
    partnerViewModel: PartnerSectionViewModel,
    partnerSelected: com.quavinia.digitalfactory.domain.navigationchoices.repo.NavigationChoice,
    context: android.content.Context,
    openUrl: (String, Boolean) -> Unit,
    onLaunchAgenda: (AgendaUi) -> Unit,
    onOpenSecurityDetails: () -> Unit,
    onOpenEquipmentDetails: (List<StationEquipmentUi>, Boolean, Boolean) -> Unit,
    onGoToCategory: (String, String) -> Unit,
    onGoToPOI: (String) -> Unit,
) {
    // The card title serves as the card name sent with the shared-transport, button and event
    // analytics.
    val cardName = walletCardUi.title
    when (section.contentType) {
        // contentLinesType DEFAULT shows the essentials list, and any other value shows shared
        // transports. Detail mode is on only for LINE_WITH_IMAGE: LINE_WITH_IMAGE gives
        // detailsDisplay true, and any other non-DEFAULT value gives false.
        SectionContentType.POI -> item {
            if (section.contentLinesType == ContentLineType.DEFAULT) {
                // A click tracks the POI title, then navigates by id. The third click value is not
                // used.
                PoiItemSection(
                    item = section,
                    onPoiClicked = { id, title, _ ->
                        viewModel.clickCardPoiEssentialWalletAnalytics(title)
                        onGoToPOI(id)
                    },
                    onTrackItemClicked = { category, isOpen ->
                        viewModel.clickCardEssentialWalletAnalytics(isOpen, category)
                    },
                    color = walletCardUi.presentation?.defaultBgColor,
                )
            } else {
                // A chosen sub-category is tracked with its category and the card name before
                // onGoToCategory opens it.
                SharedTransport(
                    item = section,
                    detailsDisplay = section.contentLinesType == ContentLineType.LINE_WITH_IMAGE,
                    containerBackgroundColor = walletCardUi.presentation?.defaultBgColor,
                    onItemClicked = { category, subCategoryId ->
                        viewModel.trackSFSubCategoryAnalytics(category, cardName)
                        onGoToCategory(category, subCategoryId)
                    },
                )
            }
        }

        SectionContentType.SERVICE -> item {
            // Analytics is sent with the service title even when the URL is empty, in which case
            // openUrl then opens nothing.
            ServiceItemSection(section) { title, url, inBrowser ->
                viewModel.clickOnCardServiceWalletAnalytics(title)
                openUrl(url, inBrowser)
            }
        }

        SectionContentType.INFORMATION -> item {
            // The target URL and its browser choice come from the section itself, not from the
            // click. The same URL is sent to analytics first.
            InfoDetailsItem(section) {
                viewModel.sendClickOpenCustomTabsAnalytics(section.targetUrl)
                openUrl(section.targetUrl, section.isTargetUrlInBrowser)
            }
        }

        // The feedback row is given only the station info and no click callback.
        SectionContentType.FEEDBACK_STATION -> item { FeedbackItem(section.stationInfo) }

        SectionContentType.ADDRESS_STATION -> item {
            // The address uses the current station's name from the view model together with the
            // section's station info. A click is only tracked.
            AddressItem(stationName, section.stationInfo) { viewModel.clickCardAddressWalletAnalytics() }
        }

        SectionContentType.OPENING_TIME_STATION -> item {
            // The Boolean the row reports on click is passed unchanged to the opening-time
            // analytics.
            OpeningTimeItem(
                poiInfoStatusOpening = section.stationInfo.poiInfoStatusOpening,
                openingTimesPoi = section.stationInfo.openingTimesPoi,
                onOpeningTimeClicked = { viewModel.clickCardOpeningTimeWalletAnalytics(it) },
            )
        }

        SectionContentType.TEXT -> item { TextItem(section) }

        SectionContentType.BUTTON -> item {
            // The row supplies the URL, while the browser choice comes from the section. Analytics
            // records the card name, not the URL.
            ButtonItem(section, onItemClicked = { url ->
                viewModel.trackSfRedirectionAnalytics(cardName)
                openUrl(url, section.isTargetUrlInBrowser)
            })
        }

        // One row per agenda entry, and none when the list is empty. The click uses the entry the
        // row passes back, tracking its title before onLaunchAgenda.
        SectionContentType.AGENDA -> section.agendaList.forEach { agenda ->
            item {
                CulturalAgendaItem(agendaUi = agenda, openCulturalAgendaDetails = {
                    viewModel.clickAndShowCardAgendaAnalytics(it.title)
                    onLaunchAgenda(it)
                })
            }
        }

        // One row per event, and none for an empty list. A click hands the event's URL and the
        // card name to the events analytics.
        SectionContentType.JOP_EVENT -> section.eventList.forEach { event ->
            item {
                JopEventDetails(event, clickCardJopEvent = { url ->
                    viewModel.trackClickCardEventsAnalytics(url, cardName)
                })
            }
        }

        SectionContentType.STATION_SECURITY -> item {
            // The section's text becomes the subtitle, and no icon is given. A click tracks the
            // rules card, then calls onOpenSecurityDetails.
            StationSecurityItem(
                displayTitle = section.displayTitle,
                subtitle = section.text,
                iconRes = null,
                clickOnStationSecurityRulesCard = {
                    viewModel.clickOnStationSecurityRulesCardAnalytics()
                    onOpenSecurityDetails()
                },
            )
        }

        SectionContentType.STATION_EQUIPMENT -> item {
            // Success and NetworkRestored both show cards built from mapToData's result, with
            // orEmpty turning null into an empty list.
            when (stationEquipment) {
                is UiState.Success, is UiState.NetworkRestored -> StationEquipmentComposant(
                    stationEquipmentList = stationEquipment.mapToData().orEmpty(),
                    clickOnStationEquipmentCard = onOpenEquipmentDetails,
                    trackOnEquipmentCardClick = { viewModel.clickOnEquipmentCardAnalytics(it) },
                )
                // While loading, and when the status can't be had, the placeholder cards stay.
                else -> ShimmerEquipmentCardWrapper()
            }
        }

        // Called directly on the list scope rather than inside item. A selection change ignores
        // its first value and tracks the partner name with the station name, flagged as coming
        // from the wallet.
        SectionContentType.PARTNER_NAVIGATION -> partnerAccessibilityChoice(
            context = context,
            onSelectedChange = { _, partnerName ->
                partnerViewModel.trackClickItemPartner(stationName, isFromWallet = true, partnerName = partnerName)
            },
            selected = partnerSelected,
            partnerViewModel = partnerViewModel,
        )
    }
}
