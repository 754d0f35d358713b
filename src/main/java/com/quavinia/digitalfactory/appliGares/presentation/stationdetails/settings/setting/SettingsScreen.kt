/*
 * Builds the station settings screen: a bottom sheet scaffold whose body lists notification,
 * partner and about entries, and whose sheet holds the "Modal" entries under a header that changes
 * with the sheet's state. SettingScreenSheet collects sections, the station and the partner flag
 * from SettingsViewModel, starts loading and tracking, and feeds the same section list to both
 * BottomSheetContent and SettingsSuccess. Each list keeps only sections whose language equals the
 * device language in upper case, then filters the flattened items by section key. The sheet's peek
 * height is measured at runtime from the header and the drag handle, so it is zero until the first
 * layout. Item rows send clicks to consent, notification settings or a web view, and report them
 * through the tracker.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting

import android.content.Context
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.commons.os.goToWebViewActivity
import com.quavinia.digitalfactory.appliGares.commons.os.openNotificationSettings
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.defaultRipple
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.CustomCloseButton
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.RadioCustomDataUI
import com.quavinia.digitalfactory.appliGares.designsystem.theme.Background_bottom
import com.quavinia.digitalfactory.appliGares.designsystem.theme.KeyLine32
import com.quavinia.digitalfactory.appliGares.designsystem.theme.KeyLine30
import com.quavinia.digitalfactory.appliGares.designsystem.theme.KeyLine14
import com.quavinia.digitalfactory.appliGares.designsystem.theme.KeyLine10
import com.quavinia.digitalfactory.appliGares.designsystem.theme.KeyLine2
import com.quavinia.digitalfactory.appliGares.designsystem.theme.KeyLine60
import com.quavinia.digitalfactory.appliGares.designsystem.theme.SpacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.SpacingXs
import com.quavinia.digitalfactory.appliGares.designsystem.theme.SpacingXl
import com.quavinia.digitalfactory.appliGares.designsystem.theme.Spacing2Xl
import com.quavinia.digitalfactory.appliGares.designsystem.theme.MaGareShapes
import com.quavinia.digitalfactory.appliGares.designsystem.theme.MediumLabel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletAppState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.tracking.TrackerInterface
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.tracking.TrackerPreview
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.ArrowIcon
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.partner.PartnerSectionViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.partner.PartnerSectionViewModelInterface
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.partnerAccessibilityChoice
import com.quavinia.digitalfactory.domain.navigationchoices.repo.NavigationChoice
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Hosts the settings body behind a bottom sheet that can be partially or fully expanded but never
 * hidden. The sheet state, its peek height and the isPartiallyExpanded flag are remembered here
 * and shared with the sheet content through callbacks, so the header's fade follows the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@ExperimentalMaterial3Api
@Composable
@Suppress("LongMethod")
fun SettingScreenSheet(
    viewModel: SettingsViewModel = hiltViewModel(),
    appState: WalletAppState,
    goToNotification: () -> Unit,
    goToConsent: () -> Unit,
    partnerViewModel: PartnerSectionViewModel = hiltViewModel<PartnerSectionViewModel>(),
) {
    // Passes false to the app state's full-screen setting each time this composable runs.
    appState.SetFullScreen(false)

    // Collected with the lifecycle, so updates stop while the screen is below the started state.
    val sectionItems by viewModel.sectionItems.collectAsStateWithLifecycle()
    val currentStation by viewModel.currentStation.collectAsStateWithLifecycle()
    val showPartnerNavigation by viewModel.showPartnerNavigation.collectAsStateWithLifecycle()

    // Keyed on Unit, so loading the sections and tracking the display run once when this
    // composable enters composition, not on each recomposition.
    LaunchedEffect(Unit) {
        viewModel.getSettingsSectionItems()
        viewModel.trackingSettingScreenDisplay()
    }

    // Drawn while sections load, in addition to the scaffold below, which meanwhile receives an
    // empty section list.
    if (sectionItems is UiState.Loading) {
        CircularProgressIndicator(
            modifier = Modifier.width(54.dp),
            color = colorResource(R.color.colorPrimary),
            trackColor = Color.Transparent,
        )
    }

    val localDensity = LocalDensity.current
    // Measured height of the drag handle, kept so the peek height can include it; stays 0.dp until
    // the handle is first laid out.
    var dragHandleHeight: Dp by remember { mutableStateOf(0.dp) }
    val scope = rememberCoroutineScope()
    val scaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = remember {
            // Created once inside remember so drags and animations act on one state;
            // skipHiddenState limits the sheet to partially expanded and expanded, and it starts
            // partially expanded.
            SheetState(
                skipPartiallyExpanded = false,
                density = localDensity,
                initialValue = SheetValue.PartiallyExpanded,
                skipHiddenState = true,
            )
        },
    )
    // Mirrors whether the sheet rests partially expanded; the header uses it to swap its title and
    // close button, and it starts true to match initialValue.
    var isPartiallyExpanded by remember { mutableStateOf(true) }
    // Peek height of the sheet, set to the header's measured height plus the drag handle; 0.dp
    // until the header reports a size.
    var sheetHeight by remember { mutableStateOf(0.dp) }

    // Turns the sheet's currentValue into a boolean stream; distinctUntilChanged makes tracking
    // fire only when the sheet moves between the two states. The first emission is true because
    // the sheet starts partially expanded, so one event with isSlideUp = true is reported at
    // start.
    LaunchedEffect(scaffoldState.bottomSheetState) {
        snapshotFlow { scaffoldState.bottomSheetState.currentValue }
            .map { value -> value == SheetValue.PartiallyExpanded }
            .distinctUntilChanged()
            .collect { partiallyExpanded ->
                if (partiallyExpanded) {
                    viewModel.trackingSlideUpDownSettingBottomSheet(isSlideUp = true)
                } else {
                    viewModel.trackingSlideUpDownSettingBottomSheet(isSlideUp = false)
                }
                // Set after tracking so the header follows the settled sheet value, including
                // drags that never call onHide or onExpand.
                isPartiallyExpanded = partiallyExpanded
            }
    }

    // Sheet content and body both cast the same state; any state other than Success gives them an
    // empty list. The header's height plus the handle becomes the peek, e.g. a 120.dp header and a
    // 36.dp handle give a peek of 156.dp.
    BottomSheetScaffold(
        sheetContent = {
            BottomSheetContent(
                viewModel = viewModel,
                onExpand = {
                    scope.launch {
                        // expand and partialExpand are suspending animations, so they run in the
                        // scope remembered with this composition.
                        scaffoldState.bottomSheetState.expand()
                    }
                },
                onHide = {
                    scope.launch {
                        // The flag is set to true at once rather than waiting for the flow above,
                        // so the header starts fading back as the collapse begins; the flow later
                        // emits the same value.
                        scaffoldState.bottomSheetState.partialExpand()
                    }
                    isPartiallyExpanded = true
                },
                isPartiallyExpanded = isPartiallyExpanded,
                sections = (sectionItems as? UiState.Success<List<SectionUi>>)?.data.orEmpty(),
                stationName = currentStation?.name ?: "",
                goToConsent = goToConsent,
                onMeasuredHeight = { height ->
                    sheetHeight = height + dragHandleHeight
                },
            )
        },
        modifier = Modifier
            .fillMaxHeight()
            .semantics { contentDescription = "" },
        scaffoldState = scaffoldState,
        sheetPeekHeight = sheetHeight,
        sheetShape = RoundedCornerShape(
            topStart = KeyLine32,
            topEnd = KeyLine32,
            bottomEnd = 0.dp,
            bottomStart = 0.dp,
        ),
        sheetContainerColor = Background_bottom,
        sheetDragHandle = {
            BottomSheetDefaults.DragHandle(
                modifier = Modifier.onSizeChanged {
                    // The handle size arrives in pixels and is converted with the current density;
                    // sheetHeight reads this value only when the header reports its size, so the
                    // handle counts from the next header measurement on.
                    dragHandleHeight = with(localDensity) {
                        it.height.toDp()
                    }
                },
                color = Color.White)
        },
    ) {
        // Body behind the sheet; the view model is passed as tracker, so clicks in the body report
        // through the same SettingsViewModel.
        SettingsSuccess(
            stationName = currentStation?.name ?: "",
            sections = (sectionItems as? UiState.Success<List<SectionUi>>)?.data.orEmpty(),
            showPartnerNavigation = showPartnerNavigation,
            goToNotification = goToNotification,
            goToConsent = goToConsent,
            tracker = viewModel,
            partnerViewModel = partnerViewModel
        )
    }
}

/**
 * Sheet body: the header, its description and a lazy list of the "Modal" entries, inside a column
 * that expands the sheet when tapped.
 */
@Composable
@Suppress("LongMethod", "LongParameterList")
fun BottomSheetContent(
    viewModel: SettingsViewModel = hiltViewModel(),
    onExpand: () -> Unit,
    onHide: () -> Unit,
    isPartiallyExpanded: Boolean,
    sections: List<SectionUi>,
    stationName: String,
    goToConsent: () -> Unit,
    onMeasuredHeight: (Dp) -> Unit
) {
    // Device language code, uppercased below with the default locale to match SectionUi.language,
    // so only sections tagged with that upper-case code are kept.
    val language = Locale.getDefault().language
    val context = LocalContext.current
    // Only sections in the matching language are flattened into their items, and only items whose
    // section key is "Modal" remain; no matching language gives an empty list and an empty
    // LazyColumn.
    val listItem =
        sections.filter { it.language == language.uppercase(Locale.getDefault()) }.flatMap { it.value }.filter {
            it.section == "Modal"
        }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .semantics { contentDescription = "" }
            .padding(
                start = SpacingLg,
                end = SpacingLg,
                bottom = Spacing2Xl
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = defaultRipple(),
            ) {
                // The click covers the column, so tapping the partially expanded sheet opens it
                // fully; the close button inside calls onHide instead.
                onExpand()
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header reports its own height through onMeasuredHeight, which sets the sheet's peek
        // height, so the peek covers the header and not the description or list below it.
        CustomSettingHeaderModal(
            icon = R.drawable.btn_cancel,
            onDismiss = { onHide() },
            isPartiallyExpanded = isPartiallyExpanded,
            onMeasuredHeight = onMeasuredHeight
        )
        LazyColumn(modifier = Modifier) {
            // Each row opens its URL in the web view through this lambda; consent and notification
            // rows take their own branches inside SectionItemComponent.
            items(listItem) { item ->
                SectionItemComponent(
                    viewModel,
                    item,
                    stationName,
                    goToConsent,
                ) { url ->
                    context.goToWebViewActivity(url)
                }
            }
        }
    }
}

/**
 * Header of the sheet, built as a ConstraintLayout followed by a separate description text; two
 * fade animations swap the title, visible when partially expanded, with the close button, visible
 * when expanded.
 */
@Composable
@Suppress("LongMethod")
fun CustomSettingHeaderModal(
    icon: Int,
    onDismiss: () -> Unit,
    isPartiallyExpanded: Boolean,
    onMeasuredHeight: (Dp) -> Unit
) {

    val context = LocalContext.current
    val density = LocalDensity.current
    val access = context.getString(R.string.close_btn_access)
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .onSizeChanged {
                // Reports only the ConstraintLayout's height; the description Text emitted after
                // it is outside this measurement and so lies below the peek area.
                onMeasuredHeight(with(density) { it.height.toDp() })
            }
            .focusable()
            .semantics {
                // The accessibility label is the contact-us subtitle only while the sheet is
                // partially expanded.
                contentDescription = if (isPartiallyExpanded)
                    context.getString(R.string.access_txt_sub_title_contact_us)
                else ""
            }
            .animateContentSize()
    )
    {
        // One reference per child ties the title, subtitle and close button to each other and to
        // the parent.
        val (title, subTitle, closeButton) = createRefs()
        // Both alphas animate between 0 and 1 from the same flag in opposite directions, so in
        // either resting state exactly one of the title and the close button is visible.
        val alphaTitle by animateFloatAsState(
            targetValue = if (isPartiallyExpanded) 1f else 0f,
            label = "alpha"
        )
        val alphaDesc by animateFloatAsState(
            targetValue = if (!isPartiallyExpanded) 1f else 0f,
            label = "alpha"
        )
        Text(
            text = context.getString(R.string.txt_title_question),
            modifier = Modifier
                .constrainAs(title) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .semantics { contentDescription = "" }
                .alpha(alphaTitle),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium,
        )

        Text(
            text = context.getString(R.string.txt_sub_title_contact_us),
            modifier = Modifier
                .constrainAs(subTitle) {
                    // Placed under the title, whose height stays in the layout even at alpha 0, so
                    // the subtitle keeps its position during the fade.
                    top.linkTo(title.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .semantics { contentDescription = "" }
                .padding(bottom = Spacing2Xl)
                .animateContentSize(),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineLarge
        )

        CustomCloseButton(
            onDismiss,
            icon,
            Modifier
                .constrainAs(closeButton) {
                    // Pinned top-end, on the same top line as the title.
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
                .semantics { contentDescription = access }
                .alpha(alphaDesc)
        )
    }

    // Emitted after the ConstraintLayout, this text becomes a separate child of the caller's
    // Column, so it sits between the header and the item list.
    Text(
        text = context.getString(R.string.txt_description),
        color = Color.White,
        textAlign = TextAlign.Center,
        style = MediumLabel,
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(start = KeyLine30, end = Spacing2Xl, bottom = KeyLine30)
            .focusable()
            .semantics { contentDescription = context.getString(R.string.txt_description) },
    )
}

/**
 * Settings body as one LazyColumn: notifications heading and row, partner cards, an optional
 * partner navigation choice, about entries, a version text and a bottom spacer.
 */
@Composable
@Suppress("LongMethod", "LongParameterList")
fun SettingsSuccess(
    modifier: Modifier = Modifier,
    stationName: String,
    sections: List<SectionUi>,
    showPartnerNavigation: Boolean,
    goToNotification: () -> Unit,
    goToConsent: () -> Unit,
    tracker: TrackerInterface,
    partnerViewModel: PartnerSectionViewModelInterface
) {

    val context = LocalContext.current
    // Localized section titles; an item matches only when its sectionTitle equals this string in
    // the current language and its section key equals the fixed key in the filter below.
    val byLabelKey = context.getString(R.string.about)
    val partnerLabelKey = context.getString(R.string.partners)
    val language = Locale.getDefault().language
    // Same language filter as the sheet: sections whose language equals the uppercased device
    // language, flattened into their items.
    val list = sections.filter { it.language == language.uppercase(Locale.getDefault()) }.flatMap { it.value }
    val listAbout = list.filter { it.sectionTitle == byLabelKey && it.section == "About" }
    val listPartners = list.filter { it.sectionTitle == partnerLabelKey && it.section == "Partners" }
    var navigationChoice : NavigationChoice? by remember {mutableStateOf(null)}
    var partnerNavigationChoiceOpen by remember { mutableStateOf(false) }
    var selectedPartnerNavigationItem by remember { mutableIntStateOf(0) }
    val categoriesAccessibility = stringResource(R.string.access_partner_navigation_title)
    // Current partner navigation choice from the partner view model, passed as the selected value
    // to the choice list below.
    val partnerSelectedState by partnerViewModel.partnerSelectedState.collectAsState()

    LazyColumn(
        modifier = modifier
            .background(colorResource(R.color.settings_bg_color))
            .padding(
                start = SpacingLg,
                top = SpacingLg,
                end = SpacingLg
            ),
        verticalArrangement = Arrangement.spacedBy(SpacingLg)
    ) {
        item {
            Text(
                text = stringResource(R.string.notifications),
                color = colorResource(R.color.blackCarbon),
                style = MaterialTheme.typography.titleMedium,
            )
        }
        // Tapping this row runs goToNotification; the heading above it is not clickable.
        item {
            Text(
                text = stringResource(R.string.notifications),
                color = colorResource(R.color.blackCarbon),
                style = MediumLabel,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { goToNotification() }
            )
        }
        item {
            Text(
                text = stringResource(R.string.partners),
                color = colorResource(R.color.blackCarbon),
                style = MaterialTheme.typography.titleMedium,
            )
        }
        // Each partner item becomes a carrier card; an empty listPartners leaves only the heading.
        items(listPartners) { item ->
            SectionCarrierItemComponent(item, stationName, tracker)
        }

        // Left out when the flag is off; on a selection only the chosen title is forwarded for
        // tracking with isFromWallet = false, and the first callback argument is ignored.
        if (showPartnerNavigation) {
            partnerAccessibilityChoice(
                context = context,
                onSelectedChange = { _, navigationChoiceTitle ->
                    partnerViewModel.trackClickItemPartner(
                        stationName,
                        isFromWallet = false,
                        partnerName = navigationChoiceTitle
                    )
                },
                selected = partnerSelectedState,
                partnerViewModel = partnerViewModel,
            )
        }
        item {
            Text(
                text = stringResource(R.string.about),
                color = colorResource(R.color.blackCarbon),
                style = MaterialTheme.typography.titleMedium,
            )
        }
        // About rows open URLs in the web view through context; consent and notification entries
        // take their own branches inside SectionItemComponent.
        items(listAbout) { item ->
            SectionItemComponent(
                tracker,
                section = item,
                stationName = stationName,
                goToConsent = goToConsent,
                goToWebViewActivity = { url -> context.goToWebViewActivity(url) }
            )
        }
        item {
            Text(
                text = "4.12.0",
                color = colorResource(R.color.blackCarbon),
                textAlign = TextAlign.Center,
                style = MediumLabel,
                modifier = Modifier.fillMaxWidth()
            )
        }
        item {
            Spacer(modifier = Modifier.height(KeyLine60))
        }
    }
}

/**
 * Design-time preview with an empty section list, so only the headings, the partner choice and the
 * trailing rows render; the partner interface is implemented inline with methods that do nothing.
 */
@Preview(showSystemUi = true)
@Composable
fun SettingsSuccessPreview(
){
    val tracker = TrackerPreview()
    var list : List<SectionUi> =listOf()
    val partnerViewModel = object : PartnerSectionViewModelInterface{
        // The getter builds a new MutableStateFlow holding NONE on each access.
        override val partnerSelectedState: StateFlow<NavigationChoice>
            get() = MutableStateFlow(NavigationChoice.NONE)

        // Returns no partners, so the choice list has no entries to show.
        override fun getPartnerListUI(ctx: Context): List<RadioCustomDataUI<NavigationChoice>> {
           return listOf()
        }

        override fun setPartnerNavChoice(navigationChoice: NavigationChoice) {

        }

        override fun trackClickItemPartner(
            stationName: String,
            isFromWallet: Boolean,
            partnerName: String
        ) {

        }

    }
    SettingsSuccess(
        stationName = "Gare du Nord",
        sections = list,
        showPartnerNavigation = true,
        goToNotification = {},
        goToConsent = {},
        tracker = tracker,
        partnerViewModel = partnerViewModel
    )
}

/**
 * Partner card with a fixed title and description, plus a link row only when the section has a
 * non-blank URL.
 */
@Composable()
fun SectionCarrierItemComponent(
    section: SectionItemUi,
    stationName: String,
    tracker: TrackerInterface
) {
    val context = LocalContext.current
    // Screen-reader label built from the item's title through a format string, applied to the link
    // text.
    val description = stringResource(R.string.access_settings_section_item, section.title)
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(start = SpacingLg, end = SpacingXl, bottom = SpacingLg)
        .clip(MaGareShapes.medium)
        .background(colorResource(R.color.white))) {
        Text(
            text = stringResource(R.string.title_customer_item_carrier_title),
            color = colorResource(R.color.blackCarbon),
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier
                .semantics { contentDescription = "" }
                .padding(start = SpacingLg, top = SpacingLg)
        )
        Text(
            text = stringResource(R.string.title_customer_item_carrier_desc),
            color = colorResource(R.color.Carbon_gris),
            style = MediumLabel,
            modifier = Modifier
                .semantics { contentDescription = "" }
                .padding(start = SpacingLg, top = KeyLine14, end = KeyLine14, bottom = SpacingLg)
        )

        // Blank or whitespace-only URLs leave out the link row, so this card has no click that
        // opens an empty address.
        if (section.url.isNotBlank()) {
            // The row and its arrow icon run the same pair of steps: track the URL click with the
            // station name, then open the web view.
            Box (modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = KeyLine10)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = defaultRipple(),
                    onClick = {
                        tracker.trackingSettingScreenUrlClick(stationName, section.url)
                        context.goToWebViewActivity(section.url)
                    })){
                // End padding of KeyLine60 reserves room for the arrow aligned at CenterEnd in the
                // same Box.
                TextContent(
                    section,
                    Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterStart)
                        .padding(start = SpacingLg, end = KeyLine60)
                        .semantics { contentDescription = description }
                )
                ArrowIcon(
                    Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = KeyLine14),
                    R.drawable.ic_link_wallet
                ) {
                    tracker.trackingSettingScreenUrlClick(stationName, section.url)
                    context.goToWebViewActivity(section.url)
                }
            }

        }
    }

}

/**
 * Settings row that picks its action from the item: consent type, notification title or URL; the
 * whole box and the arrow icon each handle clicks.
 */
@Composable
@Suppress("LongMethod")
fun SectionItemComponent(
    tracker: TrackerInterface,
    section: SectionItemUi,
    stationName: String,
    goToConsent: () -> Unit,
    goToWebViewActivity: (url: String) -> Unit
) {
    val context = LocalContext.current
    val notification = stringResource(R.string.notifications)
    // Items of type "WithLogo" get " X" appended to the title inside the accessibility label;
    // other types use the title alone.
    val description =
        if (section.type == "WithLogo") stringResource(R.string.access_settings_section_item, section.title + " X") else stringResource(
            R.string.access_settings_section_item,
            section.title
        )
    // The consent check is computed once and reused for both click branches and the arrow
    // drawable.
    val isDidomi = section.type == "didomi"


    // mergeDescendants folds the row's children into one accessibility node carrying the
    // description.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = KeyLine10)
            .clip(MaGareShapes.medium)
            .focusable()
            .semantics(mergeDescendants = true) { contentDescription = description }
            .background(colorResource(R.color.white))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = defaultRipple(color = Color.Black),
            ) {
                // Order matters: the type check comes first, so a consent item never reaches the
                // title or URL branches; the notification row is recognised by comparing its title
                // with the localized notifications string; remaining items with a non-blank URL
                // open the web view, and any others do nothing.
                if (isDidomi) {
                    // Consent navigation runs before its tracking call.
                    goToConsent()
                    tracker.trackingSettingsConsentsSection(stationName)
                } else {
                    if (section.title == notification) {
                        tracker.trackingSettingScreenClick(stationName)
                        context.openNotificationSettings()
                    } else {
                        // This branch calls only the caller's lambda; the arrow below tracks the
                        // URL click and opens it through context.
                        if (section.url.isNotBlank()) { goToWebViewActivity(section.url) }
                    }
                }
            }

    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .focusable()
                .padding(start = Spacing2Xl, top = Spacing2Xl, end = KeyLine60, bottom = Spacing2Xl),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextContent(section, Modifier.semantics {
                contentDescription = description
            })

            // Only "WithLogo" items show the logo after the title.
            if (section.type == "WithLogo") {
                Icon(
                    painter = painterResource(R.drawable.twitter_logo_icon),
                    contentDescription = "",
                    modifier = Modifier.padding(
                        start = SpacingXs,
                        bottom = KeyLine2
                    ),
                    tint = Color.Black,
                )
            }
        }

        // Consent items use their own arrow drawable; all others use the link arrow.
        ArrowIcon(
            Modifier
                .align(Alignment.CenterEnd)
                .padding(end = KeyLine14),
           if (isDidomi) R.drawable.didomi_arrow else R.drawable.ic_link_wallet
        ) {
            // Same three-way branch as the box click, in the same order.
            if (isDidomi) {
                goToConsent()
                tracker.trackingSettingsConsentsSection(stationName)
            } else {
                if (section.title == notification) {
                    tracker.trackingSettingScreenClick(stationName)
                    context.openNotificationSettings()
                } else {
                    if (section.url.isNotBlank()) { tracker.trackingSettingScreenUrlClick(stationName, section.url)
                    context.goToWebViewActivity(section.url) }
                }
            }
        }
    }
}


/**
 * Title column limited to two lines that end in an ellipsis when longer; the caller's modifier
 * carries the layout and the accessibility label.
 */
@Composable
@Suppress("LongMethod")
fun TextContent(
    item : SectionItemUi,
    modifier: Modifier,
) {

    Column(modifier = modifier) {
        val title = item.title
        Text(
            text = title,
            color = colorResource(R.color.blackCarbon),
            style = MaterialTheme.typography.titleMedium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            modifier = Modifier.semantics {
                contentDescription = ""
            }
        )

    }
}
