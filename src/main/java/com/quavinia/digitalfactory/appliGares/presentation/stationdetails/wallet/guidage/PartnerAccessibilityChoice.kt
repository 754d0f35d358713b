/*
 * Shows an accessibility section with a title, an explanatory paragraph and a radio list of
 * partner navigation choices. The composable collects the view model's selected-choice StateFlow
 * and passes its current value into a LazyListScope extension, which emits the three lazy items.
 * The radio list gets both the caller's onSelectedChange and a callback that forwards the picked
 * choice to setPartnerNavChoice, so the view model can update partnerSelectedState and trigger a
 * recomposition. A preview renders the section with an inline fake view model.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.hilt.navigation.compose.hiltViewModel
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.RadioCustomDataUI
import com.quavinia.digitalfactory.appliGares.designsystem.component.list.radioCustomListItems
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackTextColor
import com.quavinia.digitalfactory.appliGares.designsystem.theme.mediumLabel
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.partner.PartnerSectionViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.partner.PartnerSectionViewModelInterface
import com.quavinia.digitalfactory.domain.navigationchoices.repo.NavigationChoice
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The view model defaults to a Hilt-provided PartnerSectionViewModel, but any
 * PartnerSectionViewModelInterface can be passed in, as the preview does, to supply fixed data
 * without injection.
 */
@Composable
fun PartnerAccessibilityChoice(
    titleModifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    elementModifier: Modifier = Modifier,
    isBiggerTitle: Boolean = false,
    onSelectedChange: (navigationChoice: NavigationChoice, partnerName: String) -> Unit,
    viewModel: PartnerSectionViewModelInterface = hiltViewModel<PartnerSectionViewModel>()
) {
    val context = LocalContext.current
    // Each new emission of partnerSelectedState causes a recomposition, and the value read below
    // becomes the radio list's current selection.
    val selectedState = viewModel.partnerSelectedState.collectAsState()

    // spacingSm is applied between each pair of adjacent items, namely the title, the paragraph
    // and the radio list.
    val verticalArrangement = Arrangement.spacedBy(spacingSm)

    LazyColumn(
        verticalArrangement = verticalArrangement
    ) {
        partnerAccessibilityChoice(
            context = context,
            titleModifier = titleModifier,
            contentModifier = contentModifier,
            elementModifier = elementModifier,
            isBiggerTitle = isBiggerTitle,
            onSelectedChange = onSelectedChange,
            selected = selectedState.value,
            partnerViewModel = viewModel
        )
    }
}

/**
 * Declared as a LazyListScope extension so the same three items can be added to another lazy list.
 * The caller must supply the context and the already-collected selection, because this function
 * does not observe the view model's state itself.
 */
fun LazyListScope.partnerAccessibilityChoice(
    context: Context,
    titleModifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    elementModifier: Modifier = Modifier,
    isBiggerTitle: Boolean = false,
    onSelectedChange: (navigationChoice: NavigationChoice, partnerName: String) -> Unit,
    selected: NavigationChoice,
    partnerViewModel: PartnerSectionViewModelInterface
) {
    item {
        // The string is read into a local first because stringResource is composable and cannot be
        // called inside the non-composable semantics block below.
        val titleDescription = stringResource(id = R.string.accessibility)
        Text(
            modifier = titleModifier
                .fillMaxWidth()
                .clearAndSetSemantics {
                    heading()
                    contentDescription = titleDescription
                },
            text = stringResource(id = R.string.accessibility),
            style = if (isBiggerTitle) MaterialTheme.typography.bodyLarge else MaterialTheme.typography.bodyMedium,
            color = colorResource(id = R.color.blackCarbon)
        )
    }

    item {
        Text(
            modifier = contentModifier.fillMaxWidth(),
            text = stringResource(id = R.string.settings_accessibility_paragraphe),
            style = mediumLabel,
            color = blackTextColor
        )
    }

    item {
    // The list entries are rebuilt from getPartnerListUI(context) whenever this item recomposes,
    // and callbackChange hands each picked choice back to the view model.
    radioCustomListItems(
        modifier = elementModifier,
        items = partnerViewModel.getPartnerListUI(context),
        selected = selected,
        onSelectedChange = onSelectedChange,
        callbackChange = { navigationChoice ->
            partnerViewModel.setPartnerNavChoice(navigationChoice)
        }
    )
    }
}

@Composable
fun PartnerAccessibilityChoicePreview() {
    // Uses a fake view model with three fixed entries and no-op setters and tracking, so a tapped
    // choice never reaches any stored state.
    PartnerAccessibilityChoice(
        onSelectedChange = { _, _ -> },
        viewModel = object : PartnerSectionViewModelInterface {
            override fun getPartnerListUI(ctx: Context): List<RadioCustomDataUI<NavigationChoice>> = listOf(
                RadioCustomDataUI(
                    idx = NavigationChoice.IN_APP_NAVIGATION,
                    title = "Station App",
                    subTitle = "Continuer avec l'application Station App",
                    iconId = R.drawable.ic_app_round
                ),
                RadioCustomDataUI(
                    idx = NavigationChoice.EVILITY_NAVIGATION,
                    title = "Evelity",
                    subTitle = "Guider les personnes en situation de handicap",
                    iconId = R.drawable.evelity_logo_blue
                ),
                RadioCustomDataUI(
                    idx = NavigationChoice.STREETNAV_NAVIGATION,
                    title = "StreetNav",
                    subTitle = "Se déplacer facilement quelle que soit votre mobilité",
                    iconId = R.drawable.streetnav_logo
                )
            )
            override fun setPartnerNavChoice(navigationChoice: NavigationChoice) {}
            override fun trackClickItemPartner(stationName: String, isFromWallet: Boolean, partnerName: String) {}

            // The selection is always NavigationChoice.NONE here, because this getter returns a
            // fresh flow with that value and the setter above ignores changes.
            override val partnerSelectedState: StateFlow<NavigationChoice>
                get() = MutableStateFlow(NavigationChoice.NONE)
        }
    )
}
