/*
 * Shows a bottom sheet where the user picks how to be guided to a station, or skips it and starts
 * guidance with the current choice. PartnerNavigationChoicesRoot collects the view model's UI
 * state and turns its methods into callbacks. PartnerNavigationChoices either starts navigation
 * directly or shows the sheet, depending on two flags. PartnerNavigationChoiceModalContent draws
 * only the choices present in the available list and highlights the selected one. The order
 * matters: onDisplay fires each time the sheet appears, and validating calls onValidate before the
 * shared dismiss path.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.defaultRipple
import com.quavinia.digitalfactory.appliGares.designsystem.theme.EnGareTheme
import com.quavinia.digitalfactory.appliGares.designsystem.theme.KeyLine12
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.Carbon_100
import com.quavinia.digitalfactory.appliGares.designsystem.theme.Carbon_400
import com.quavinia.digitalfactory.appliGares.designsystem.theme.myStationItemBackgroundColor
import com.quavinia.digitalfactory.appliGares.designsystem.theme.myStationItemBorderColor
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacing2Xl
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingMd
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.navigationChoicesItems.ClassicNavigationItem
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.navigationChoicesItems.ExternalNavigationItem
import com.quavinia.digitalfactory.domain.navigationchoices.repo.NavigationChoice

/**
 * Entry point wired to a Hilt view model; the caller supplies only the launch flag and the
 * navigation and dismiss callbacks.
 */
@Composable
fun PartnerNavigationChoicesRoot(model : NavigationChoicesViewModel = hiltViewModel(), onStartNavigation : (navChoice : NavigationChoice, weMapId : String) -> Unit, shouldLaunchNavigation : Boolean, onDismiss : () -> Unit) {

    // Lifecycle-aware collection stops while the screen is below started; reading .value
    // recomposes on each new state.
    val ui = model.navigationChoiceUi.collectAsStateWithLifecycle().value

    // The combined dismiss runs the caller's onDismiss first and then model.onDismiss, so both
    // sides hear every dismissal, including the one that follows validation.
    PartnerNavigationChoices(ui = ui,
        onDismiss = {
            onDismiss()
            model.onDismiss()
        },
        onDisplay = model::onDisplay,
        onChoiceSelected = model::onChoiceSelected,
        onValidate = model::onValidate,
        onMemorize = model::onMemorize,
        shouldLaunchNavigation = shouldLaunchNavigation,
        onStartNavigation = onStartNavigation,
        )

}

/**
 * Stateless apart from the sheet state; every change goes out through the callbacks, and
 * visibility is derived from shouldLaunchNavigation and ui.shouldShowChoice.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PartnerNavigationChoices(
                             ui : NavigationChoiceUi,
                             onDismiss :() ->Unit,
                             onDisplay : () -> Unit,
                             onChoiceSelected : (NavigationChoice) -> Unit,
                             onValidate : () -> Unit,
                             onMemorize : (Boolean) ->Unit,

                             shouldLaunchNavigation: Boolean,
                             onStartNavigation: (navChoice: NavigationChoice, weMapId: String) -> Unit,
                             ) {

    // Keyed on both flags, so the effect reruns whenever either changes; for example, with
    // shouldShowChoice false, flipping shouldLaunchNavigation to true starts navigation with the
    // preselected choice and no sheet.
    LaunchedEffect(key1 = shouldLaunchNavigation, key2 = ui.shouldShowChoice, block = {
        if (!ui.shouldShowChoice && shouldLaunchNavigation){
            // The weMapId argument is the text form of the nullable id.
            onStartNavigation(ui.selectedNavigationChoice,ui.navigationChoices?.weMapId.toString())
        }
    })


    // With skipPartiallyExpanded the sheet opens straight to full height and has no half-expanded
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)


        // Evaluated directly in composition, not in an effect, so it is reached on every
        // recomposition; a null choice handed to the block starts nothing.
        ui.launchNavigationEvent?.consumeOnce {
            it?.let {
                onStartNavigation(it , ui.navigationChoices?.weMapId.toString())
            }
        }


// Resolved here because stringResource is composable and cannot be called inside the
// non-composable semantics block below.
val accessibleNavChoicesModal = stringResource(R.string.navigation_choice_bottomsheet_nav_access)


        // The sheet is composed only while navigation is requested and the choice must be shown;
        // otherwise the effect above handles the launch.
        AnimatedVisibility(visible = shouldLaunchNavigation && ui.shouldShowChoice, enter = fadeIn() + expandVertically(), exit = fadeOut() + shrinkVertically(), ) {

// Keyed on Unit inside the animated content, so onDisplay runs once each time the sheet enters
// composition, not on each recomposition.
LaunchedEffect(key1 = Unit, block = {
    onDisplay()
})


        // Swipe-down or an outside tap goes to the same onDismiss; mergeDescendants with a
        // description gives screen readers one label for the whole sheet.
        ModalBottomSheet(
            onDismissRequest = onDismiss, modifier = Modifier
                .statusBarsPadding()
                .wrapContentHeight()
                .semantics(mergeDescendants = true) { contentDescription = accessibleNavChoicesModal },
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = KeyLine12, topEnd = KeyLine12, bottomEnd = 0.dp, bottomStart = 0.dp),
            containerColor = Color.White,
            dragHandle = { BottomSheetDefaults.DragHandle() },
        ) {
            // A null choice list becomes an empty one, leaving only the title, texts, checkbox and
            // button; validation reports the choice and then closes through onDismiss.
            PartnerNavigationChoiceModalContent(
                stationName = ui.stationName,
                navigationChoicesAvailable = ui.navigationChoices?.navigationChoiceList ?: emptyList(),
                selectedNavigationChoice = ui.selectedNavigationChoice,
                onMemorize = onMemorize,
                onChoiceSelected = onChoiceSelected,
                onValidate = {
                    onValidate()
                    onDismiss()
                },
            )
        }

        }

}

/**
 * Keeps its own checked state, starting unchecked, and reports each new value outward; nothing
 * reads the state back from the UI model.
 */
@Composable
fun CheckBoxMemorize(stationName : String,onToggleMemoriseBox : (Boolean) -> Unit){

    // A plain remember, so the box resets to unchecked whenever this row leaves and re-enters
    // composition, such as when the sheet reopens.
    val isMemorise = remember { mutableStateOf(false) }

    // Needed for getString inside the semantics block, which cannot call composable resource
    // functions.
    val context = LocalContext.current

    // Remembered so the ripple's interaction state survives recomposition of the clickable row.
    val interactionSource = remember { MutableInteractionSource() }
    val ripple = defaultRipple()

    val titre = stringResource(R.string.navigation_choice_memorize)

    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(end = spacingLg)
        .clickable(interactionSource = interactionSource, indication = ripple) {
            // The state flips first and the new value is reported, so a box at false sends true.
            isMemorise.value = !isMemorise.value
            onToggleMemoriseBox(isMemorise.value)
        },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(spacingSm, Alignment.Start)) {

        // The callback ignores the value it receives and toggles the same state as a row click, so
        // both paths give the same result.
        Checkbox(checked =isMemorise.value,
            onCheckedChange = {
                isMemorise.value = !isMemorise.value
                onToggleMemoriseBox(isMemorise.value)
            },
            modifier = Modifier.semantics(mergeDescendants = true) {
                contentDescription =
                    context.getString(R.string.navigation_choice_memorise_access)
            })
        // Two spans joined with no separator added here: the label in grey, then the station name
        // in black.
        Text(
            buildAnnotatedString {

                withStyle(style = MaterialTheme.typography.titleSmall.toSpanStyle().copy(
                    color = Carbon_400,
                )) {
                    append(titre)
                }
                withStyle(style = MaterialTheme.typography.titleSmall.toSpanStyle().copy(
                    color = blackCarbon,
                )

                ){
                    append(stationName)
                }
            }
        )

    }
}




/**
 * Stateless: the highlight comes from selectedNavigationChoice, and taps only report through
 * onChoiceSelected.
 */
@Composable
fun PartnerNavigationChoiceModalContent(
    stationName : String,
    navigationChoicesAvailable : List<NavigationChoice>,
    selectedNavigationChoice: NavigationChoice,
    onMemorize : (Boolean) ->Unit,
    onChoiceSelected : (NavigationChoice) -> Unit,
    onValidate : () -> Unit,
) {

val context = LocalContext.current
    // Both modifiers draw a one-dp border and a fill with the same rounded shape; only the colours
    // differ between unselected and selected.
    val unselectedModifier = Modifier
        .border(1.dp, Carbon_100, RoundedCornerShape(spacingMd))
        .background(Color.White, RoundedCornerShape(spacingMd))

    val selectedModifier = Modifier
        .border(1.dp, myStationItemBorderColor, RoundedCornerShape(spacingMd))
        .background(myStationItemBackgroundColor, RoundedCornerShape(spacingMd))




// Children are stacked from the top with even spacing and centred horizontally.
Column(modifier = Modifier
    .padding(spacingLg)
    .fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(spacingLg, Alignment.Top), horizontalAlignment = Alignment.CenterHorizontally) {

    Text(text = stringResource(R.string.navigation_choice_title), textAlign = TextAlign.Center, style = MaterialTheme.typography.headlineMedium)


    // Each item is drawn only if its choice is in the list, always in this fixed order whatever
    // the list's order.
    if (navigationChoicesAvailable.contains(NavigationChoice.IN_APP_NAVIGATION)){
        // The in-app item is also highlighted when the selection is NONE, so it looks selected
        // until another choice is picked.
        ClassicNavigationItem(modifier = if (selectedNavigationChoice in listOf(NavigationChoice.IN_APP_NAVIGATION, NavigationChoice.NONE)){selectedModifier}else{unselectedModifier}) {
            onChoiceSelected(NavigationChoice.IN_APP_NAVIGATION)
        }
    }

    Text(text = stringResource(R.string.navigation_choice_text1), modifier = Modifier
        .fillMaxWidth()
        .padding(end = spacing2Xl), color = blackCarbon, style = MaterialTheme.typography.bodyMedium)

    Text(text = stringResource(R.string.navigation_choice_text2), modifier = Modifier
        .fillMaxWidth()
        .padding(end = spacing2Xl), color = Carbon_400, style = MaterialTheme.typography.titleSmall)

    // Highlighted only on an exact match, unlike the in-app item.
    if (navigationChoicesAvailable.contains(NavigationChoice.EVILITY_NAVIGATION)){
        ExternalNavigationItem(modifier = if (selectedNavigationChoice == NavigationChoice.EVILITY_NAVIGATION){selectedModifier}else{unselectedModifier},
                stringResource(R.string.evelety_title),
            stringResource(R.string.evelety_description),
            context.getString(R.string.navigation_choice_evility_nav_access),
            R.drawable.evelity_logo,
            R.drawable.tooltip_external_link,
        ) {
            onChoiceSelected(NavigationChoice.EVILITY_NAVIGATION)
        }
    }

    // Same pattern as the item above, with the streetNav strings and logo.
    if (navigationChoicesAvailable.contains(NavigationChoice.STREETNAV_NAVIGATION)){
        ExternalNavigationItem(modifier = if (selectedNavigationChoice == NavigationChoice.STREETNAV_NAVIGATION){selectedModifier}else{unselectedModifier},
                stringResource(R.string.streetNav_title),
            stringResource(R.string.streetNav_description),
            context.getString(R.string.navigation_choice_streetNav_nav_access),
            R.drawable.streetnav_logo,
            R.drawable.tooltip_external_link,
        ){
            onChoiceSelected(NavigationChoice.STREETNAV_NAVIGATION)
        }
    }

 // onMemorize is passed positionally as the toggle callback.
 CheckBoxMemorize(stationName = stationName, onMemorize)

    // The button's accessible label comes from this contentDescription.
    Button(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                contentDescription =
                    context.getString(R.string.navigation_choice_validate_nav_access)
            },
        onClick = onValidate,
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(R.color.colorSecondary)
        ),
        content = PartnerNavigationChoicesSingletons.understoodButtonContent,
    )

}

}
/**
 * Preview of the memorize row alone with a sample station name.
 */
@Preview
@Composable
fun CheckBoxMemorizePreview() {
    EnGareTheme {
        CheckBoxMemorize(stationName = "toto",{})
    }
}

@Preview
@Composable
fun PartnerNavigationChoiceModalContentPreview() {
    EnGareTheme {
        // All three choices with NONE selected, so the preview shows the in-app item highlighted
        // and the two others plain.
        PartnerNavigationChoiceModalContent(stationName = "Paris Hauteville", listOf(NavigationChoice.IN_APP_NAVIGATION,NavigationChoice.EVILITY_NAVIGATION,NavigationChoice.STREETNAV_NAVIGATION,),NavigationChoice.NONE,{},{},{},)
    }
}
