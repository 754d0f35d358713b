/*
 * Renders a point of interest's detail panel inside a bottom sheet, together with the smaller
 * pieces it and other screens reuse: transport line badges, the secondary info row, the button row
 * and a chip that toggles a train line list. PoiDetailScreen unwraps a UiState and passes the data
 * to DetailPoi. DetailPoi reports the measured height of its white header block upward through
 * peekHeight. It also keeps a delayed copy of the expanded flag, so the go-to button moves between
 * the header and the bottom footer only after the sheet has had time to animate. The arrow and
 * close buttons pop back to the list route, collapse or expand the sheet, or call onBackPressed,
 * depending on that flag. Transport line badges are drawn either as coloured text or as a logo
 * loaded by Coil with an SVG decoder, and draw nothing once the logo fails to load.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavHostController
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.commons.flow.mapToData
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.PageEmptyState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiDetailUi
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.Start
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonPrincipalComponent
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonSecondaryComponent
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine8
import androidx.compose.foundation.layout.width
import androidx.compose.ui.res.colorResource
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonRoundArrowSmallDownUp
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonRoundedClose
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonTypeEnum
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blue_700
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carbon_050
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carbon_950
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine4
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacing2Xl
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingMd
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXs
import com.quavinia.digitalfactory.appliGares.designsystem.theme.typography
import com.quavinia.digitalfactory.appliGares.designsystem.theme.white
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.secondsToRoundedUpMinutes
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.PoiScreensNavigation
import kotlinx.coroutines.delay
import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.style.TextDecoration
import androidx.constraintlayout.compose.ConstraintLayout
import com.quavinia.digitalfactory.appliGares.commons.extension.fadingEdge
import com.quavinia.digitalfactory.appliGares.commons.extension.isFirstItemVisible
import com.quavinia.digitalfactory.appliGares.commons.extension.isLastItemVisible
import com.quavinia.digitalfactory.appliGares.designsystem.theme.seeAllTrainLineTextColor
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.TransportUi
import androidx.compose.foundation.layout.Box
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackTextColor
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonContent
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiDetailUiInfoSecondary
import androidx.navigation.compose.rememberNavController
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carbon_900
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.AddressUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiDetailServices
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiInfoUtils
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiWebSites
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.TelephoneUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.InfoStatusOpeningUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.OpeningTimeUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StatusOpening
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StatusOpeningPreview

// Draws the point-of-interest details when data is available, or an empty state otherwise.
@Composable
fun PoiDetailScreen(
    modifier: Modifier = Modifier,
    itemStateFlow: UiState<PoiDetailUi>,
    expanded: Boolean,
    onBackPressed: () -> Unit,
    peekHeight: (Dp) -> Unit,
    onNavigationStart: (PoiDetailUi) -> Unit,
    showAllTracking: (String) -> Unit,
    tracking: Boolean,
    expandPoiHoursDetailsTracking: (Boolean, String) -> Unit,
    onTitleHeight: (Dp) -> Unit,
    setBottomSheetExpanded: (Boolean) -> Unit,
    navController: NavHostController,
    poiId: String?
) {

    // Only these two states are unwrapped; any other UiState goes straight to the empty state in
    // the else branch.
    if (itemStateFlow is UiState.NetworkRestored || itemStateFlow is UiState.Success) {
        // mapToData can still give null here, which the elvis below turns into the same empty page
        // as a non-data state.
        val itemUi = itemStateFlow.mapToData()

        itemUi?.let {
            // Arguments are positional, so the order must match DetailPoi's parameter list:
            // expanded becomes isBottomSheetExpanded, tracking becomes isPoiSelectedOnMap, and
            // poiId becomes poiCloseDetailArg, which only feeds the close button's content
            // description.
            DetailPoi(
                itemUi,
                onBackPressed,
                onNavigationStart,
                showAllTracking,
                expanded,
                tracking,
                modifier,
                peekHeight,
                expandPoiHoursDetailsTracking,
                onTitleHeight,
                setBottomSheetExpanded,
                navController,
                poiId
            )
        } ?: PageEmptyState(
            "Point of interest empty",
            R.drawable.logo_sncf
        )
    } else {
        // Same placeholder text and drawable as the null-data case above, so both paths look
        // identical to the user.
        PageEmptyState(
            "Point of interest empty",
            R.drawable.logo_sncf
        )
    }
}

/**
 * Lays out three stacked areas: a white header (name, category, arrow and close buttons, line
 * count badge, secondary info row, and the go-to button while the sheet is shown collapsed), a
 * grey scrolling body with hours and services, and a white footer with walking data and the go-to
 * button while the sheet is shown expanded. Both go-to buttons need a PRINCIPAL entry in
 * poiDetailUi.buttons and isPoiSelectedOnMap true; their click always calls onNavigationStart
 * instead of the button's own action.
 */
@Composable
fun DetailPoi(
    poiDetailUi: PoiDetailUi,
    onBackPressed: () -> Unit,
    onNavigationStart: (PoiDetailUi) -> Unit,
    showAllTracking: (String) -> Unit,
    isBottomSheetExpanded: Boolean,
    isPoiSelectedOnMap: Boolean,
    modifier: Modifier = Modifier,
    peekHeight: (Dp) -> Unit,
    expandPoiHoursDetailsTracking: (Boolean, String) -> Unit,
    onTitleHeight: (Dp) -> Unit,
    setBottomSheetExpanded: (Boolean) -> Unit,
    navController: NavHostController,
    poiCloseDetailArg: String?
) {
    // Starts as true, so the first frame is laid out as expanded, and then trails
    // isBottomSheetExpanded. This value, not the parameter, decides where the go-to button sits.
    // Example: composed with isBottomSheetExpanded false, the effect waits 170 ms and then sets
    // false, so the footer button shows for about 170 ms before the header one fades in.
    var currentBottomSheetState by remember { mutableStateOf(true) }

    // update the displayed state after a delay when the bottom sheet state changes
    LaunchedEffect(isBottomSheetExpanded) {
        // The wait depends on what is currently displayed: 170 ms when leaving the expanded
        // layout, 350 ms when leaving the collapsed one. If the flag changes again during the
        // wait, LaunchedEffect cancels this coroutine and restarts with the new key, so only the
        // latest value is ever applied.
        if (currentBottomSheetState) {
            delay(170)
        } else {
            delay(350)
        }
        // Copied only after the delay, so the button swap happens after the sheet has started or
        // finished moving rather than at the same instant.
        currentBottomSheetState = isBottomSheetExpanded
    }

    // Trigger the tracking event when the POI detail is first composed
    LaunchedEffect(Unit) { poiDetailUi.analyticSend() }

    // Needed for getString inside click and semantics lambdas, where the composable stringResource
    // cannot be called.
    val context = LocalContext.current
    // Captured here so the onSizeChanged callback can turn pixel heights into Dp without reading a
    // composition local.
    val density = LocalDensity.current

    // Outer column; the body below takes weight(1f), which pushes the optional footer to the
    // bottom of whatever height the caller's modifier gives.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(carbon_050),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Start
    ) {
        // White header block. Its measured height is reported upward, so anything added inside it
        // changes the height the caller receives.
        Column(
            Modifier
                .background(white)
                .padding(
                    start = spacingMd,
                    end = spacingMd,
                    bottom = spacingLg
                )
                .onSizeChanged {
                    // Runs on every change of measured size, including when the collapsed-state
                    // go-to button crossfades in or out, so the caller always gets the current
                    // height converted with the current density.
                    peekHeight(density.run { it.height.toDp() })
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Start
        ) {
            // Header row with a minimum height of 35dp: the title group takes the remaining width
            // through weight(1f), and the two 40dp buttons keep their own size at the end.
            Row(
                modifier = Modifier
                    .defaultMinSize(minHeight = 35.dp)
                    .padding(top = spacingMd),
                horizontalArrangement = Arrangement.spacedBy(spacingXs, Alignment.Start),
                verticalAlignment = Alignment.Top
            ) {
                //region header poi name
                Row(
                    modifier =
                        Modifier
                            .weight(1f)
                            .semantics { isTraversalGroup = true },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Name above category. The parent row is a traversal group, so the traversal
                    // indexes below order reading within this block only.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Start
                    ) {
                        // The name is trimmed before display and marked as a heading with
                        // traversal index 0, so screen readers announce it before the category at
                        // index 1.
                        Text(
                            text = poiDetailUi.poiName.trim(),
                            modifier = Modifier.semantics {
                                traversalIndex = 0f
                                heading()
                            },
                            color = carbon_950,
                            fontSize = 24.sp,
                            textAlign = TextAlign.Start,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                        // The category wraps to at most two lines and is ellipsized beyond that,
                        // which keeps the header height bounded.
                        Text(
                            text = poiDetailUi.poiCategory,
                            modifier = Modifier
                                .padding(vertical = spacingXs)
                                .semantics {
                                    traversalIndex = 1f
                                },
                            color = blackCarbon,
                            fontSize = 18.sp,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = MaterialTheme.typography.titleMedium,
                        )
                    }
                }

                //endregion header poi name

                ButtonRoundArrowSmallDownUp(
                    size = 40.dp,
                    onItemClick = {
                        // Handle user click based on panel state
                        if (isBottomSheetExpanded) {
                            // While expanded, the arrow behaves like back and the caller decides
                            // what that means. While collapsed, it asks the caller to expand. The
                            // same flag sets the arrow direction and which of the two content
                            // descriptions, each formatted with the POI name, is used.
                            onBackPressed()
                        } else {
                            setBottomSheetExpanded(true)
                        }
                    },
                    contentDescription = if (isBottomSheetExpanded)
                        context.getString(R.string.reduce_poi_details_infos, poiDetailUi.poiName)
                    else
                        context.getString(R.string.see_poi_details_infos, poiDetailUi.poiName),
                    backgroundColor = Color.White,
                    color = Color.Black,
                    down = isBottomSheetExpanded
                )
                // Spacer between the two buttons
                Spacer(modifier = Modifier.padding(horizontal = 1.dp))
                // region Poi close
                ButtonRoundedClose(
                    size = 40.dp,
                    onItemClick = {
                        if (isBottomSheetExpanded) { // close expanded bottomsheet
                            // Returns to the list page route and keeps it on the stack because
                            // inclusive is false. If that route is not on the back stack,
                            // popBackStack pops nothing, but the sheet is still collapsed on the
                            // next line.
                            navController.popBackStack(
                                route = PoiScreensNavigation.LIST_PAGE.url,
                                inclusive = false
                            )
                            // The sheet collapses after the navigation pop, so the collapse
                            // applies to the list screen being returned to.
                            setBottomSheetExpanded(false)
                        } else {
                            // In the collapsed sheet, closing is the same action as back.
                            onBackPressed()
                        }
                    },
                    contentDescription = context.getString(R.string.poi_close_detail, poiCloseDetailArg),
                    backgroundColor = Color.White,
                    color = Color.Black
                )
                // end region Poi close
            }

            // Badge with the number of available buses
            if (poiDetailUi.trainLines.isNotEmpty()) {
                // The badge appears only when there is at least one line. The line count is both
                // the plural quantity and the format argument, e.g. three lines select the
                // resource's plural form for 3 and insert "3".
                Spacer(modifier = Modifier.height(spacingLg))
                // A 22dp-high black pill with keyLine4 corners, as wide as its text.
                Row(
                    modifier = Modifier
                        .height(22.dp)
                        .wrapContentWidth()
                        .clip(
                            RoundedCornerShape(
                                keyLine4
                            )
                        )
                        .background(Color.Black),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = context.resources.getQuantityString(
                            R.plurals.poi_bus_available,
                            poiDetailUi.trainLines.size,
                            poiDetailUi.trainLines.size
                        ),
                        modifier = Modifier.padding(
                            horizontal = spacingXs
                        ),
                        color = Color.White,
                        textAlign = TextAlign.Start,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleSmall
                    )
                }
            }

            //region Poi information
            Spacer(modifier = Modifier.height(spacingLg))
            // Secondary info row, always shown, even when the list is empty (it is then an empty
            // LazyRow).
            InfoDetailsPoiComponent(items = poiDetailUi.poiInfoSecondary)

            //endregion Poi Information

            //region Button
            Spacer(modifier = Modifier.height(spacingLg))

            // display button when detail poi page is collapsed
            Crossfade(targetState = !currentBottomSheetState) { state ->
                if (state) {
                    // The collapsed-layout go-to button. It appears only when the delayed state
                    // says collapsed, a PRINCIPAL button exists and the POI is selected on the
                    // map. If several buttons are PRINCIPAL, firstOrNull takes the first; with
                    // none, nothing is drawn. Crossfade fades it in or out when the delayed state
                    // flips.
                    val button =
                        poiDetailUi.buttons.firstOrNull { it.typeButton == ButtonTypeEnum.PRINCIPAL }
                    button?.let { buttonPrincipale ->
                        //display button when detail poi is selected on map
                        if (isPoiSelectedOnMap) {
                            Column(
                                Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Start
                            ) {
                                // copy keeps the button's other fields and replaces only its text
                                // with the go_to_poi string formatted with the POI name.
                                val buttonFixed =
                                    buttonPrincipale.copy(
                                        text =
                                            context.getString(
                                                R.string.go_to_poi,
                                                poiDetailUi.poiName
                                            )
                                    )
                                // A full-width 36dp blue button. Its click ignores the button's
                                // own action and calls onNavigationStart with the whole POI.
                                ButtonPrincipalComponent(
                                    modifier = Modifier
                                        .height(36.dp)
                                        .fillMaxWidth(),
                                    item = buttonFixed,
                                    backgroundColor = blue_700,
                                    onItemClick = { onNavigationStart(poiDetailUi) },
                                    align = TextAlign.Start
                                )
                                // Bottom space under the button, counted in the header height
                                // reported through peekHeight.
                                Spacer(modifier = Modifier.height(spacing2Xl))
                            }
                        }
                    }
                }
            }

            // endregion Button
        }

        // The body takes the remaining height of the outer column through weight(1f) and scrolls
        // inside it. mergeDescendants groups the hours and services content into one accessibility
        // node.
        Column(
            Modifier
                .semantics(mergeDescendants = true) {}
                .background(carbon_050)
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Start
        ) {
            //region poi hours and services
            PoiInfoBulletSectionUi(
                poiDetailUi = poiDetailUi,
                expandPoiHoursDetailsTracking = expandPoiHoursDetailsTracking,
                showAllTracking = showAllTracking
            )
            //endregion poi hours and services
        }

        //region Button
        // display button when detail poi page is expanded
        if (currentBottomSheetState) {
            // The expanded-layout go-to button. It uses the same conditions as the collapsed one
            // but the opposite value of the delayed state, so at most one of the two buttons is
            // shown at a time.
            val button =
                poiDetailUi.buttons.firstOrNull { it.typeButton == ButtonTypeEnum.PRINCIPAL }
            button?.let { buttonPrincipale ->
                //display button when detail poi is selected on map
                if (isPoiSelectedOnMap) {
                    // The white footer stays outside the scrolling body, so it remains visible
                    // while hours and services scroll.
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .background(Color.White)
                            .padding(),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Start
                    ) {
                        // Gap between the scrolling body and the footer content.
                        Spacer(modifier = Modifier.height(spacingLg))
                        // Horizontal padding matches the header's spacingMd, so the footer lines
                        // up with the name above.
                        Column(
                            Modifier.padding(
                                horizontal = spacingMd
                            ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Start
                        ) {
                            // The walking row appears only when poiWalkingData is non-null. The
                            // pair is read as time in seconds and distance in meters. Time is
                            // shown through secondsToRoundedUpMinutes, and distance is cut to an
                            // integer by toInt, e.g. 152.7 becomes 152.
                            poiDetailUi.poiWalkingData?.let { (walkingTimeInSeconds, walkingDistanceInMeters) ->
                                Row(
                                    modifier = Modifier
                                        .padding(bottom = spacingSm)
                                        .fillMaxWidth()
                                        .focusable()
                                        .clearAndSetSemantics {
                                            // clearAndSetSemantics drops the two texts' own
                                            // semantics and sets one description: the time string,
                                            // a space, then the distance string. focusable makes
                                            // the row a single focus stop. The pair is read again
                                            // here because the lambda does not use the
                                            // destructured values.
                                            poiDetailUi.poiWalkingData?.let { (timeInSeconds, distanceInMeters) ->
                                                contentDescription = context.getString(
                                                    R.string.preview_poi_walking_time,
                                                    timeInSeconds.secondsToRoundedUpMinutes()
                                                ) + " " + context.getString(
                                                    R.string.walking_distance,
                                                    distanceInMeters.toInt()
                                                )
                                            }
                                        },
                                    horizontalArrangement = Arrangement.spacedBy(
                                        8.dp,
                                        Alignment.CenterHorizontally
                                    ),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Visible time text, built with the same resource and rounding
                                    // as the description above, so what is seen and what is heard
                                    // agree.
                                    Text(
                                        text =context.getString(
                                            R.string.preview_poi_walking_time,
                                            walkingTimeInSeconds.secondsToRoundedUpMinutes()
                                        ),
                                        style = typography.bodyLarge
                                    )
                                    // Visible distance text, in the larger titleLarge style, with
                                    // the same integer meters as the description.
                                    Text(
                                        text = stringResource(R.string.walking_distance, walkingDistanceInMeters.toInt()),
                                        style = typography.titleLarge
                                    )
                                }
                            }
                            // Same relabelling as in the collapsed layout: only the text changes,
                            // and the other button fields are kept.
                            val buttonFixed =
                                buttonPrincipale.copy(
                                    text =
                                        context.getString(
                                            R.string.go_to_poi,
                                            poiDetailUi.poiName
                                        )
                                )
                            // Same click behaviour as the header button: onNavigationStart with
                            // the whole POI, not the button's own action.
                            ButtonPrincipalComponent(
                                modifier = Modifier
                                    .height(36.dp)
                                    .fillMaxWidth(),
                                item = buttonFixed,
                                backgroundColor = blue_700,
                                onItemClick = { onNavigationStart(poiDetailUi) },
                                align = TextAlign.Start
                            )
                            // Bottom space under the footer button.
                            Spacer(modifier = Modifier.height(spacing2Xl))
                        }
                    }
                }
            }
        }
        // endregion Button
    }
}

/**
 * Sets one combined description from a single resource inside a semantics block. Unlike the
 * walking row above, it passes the raw seconds and meters, both cut by toInt, with no conversion
 * to minutes. With no walking data it returns early and leaves contentDescription untouched.
 */
internal fun SemanticsPropertyReceiver.poiWalkingDescription(context: Context, poiDetailUi: PoiDetailUi) {
    // An early return keeps a null pair from reaching getString.
    val poiWalkingData = poiDetailUi.poiWalkingData ?: return
    contentDescription = context.getString(
        R.string.poi_walking_time_and_distance,
        poiWalkingData.first.toInt(),
        poiWalkingData.second.toInt()
    )
}

/**
 * A horizontal gradient for fadingEdge: transparent at both ends, solid between the two inner
 * stops. Each inner stop moves inward once content is scrolled past that edge. Example: with the
 * first item visible, the left ramp spans 0 to 3% of the width; after it scrolls off, it spans 0
 * to 15%. The right side uses 98% or 85% in the same way, based on the last item.
 */
fun Modifier.fadingEdgeHorizontalLines(lazyState: LazyListState): Modifier = this.fadingEdge(
    brush = Brush.horizontalGradient(
        0f to Color.Transparent,
        (if (lazyState.isFirstItemVisible()) 0.03f else 0.15f) to Color.Red,
        (if (lazyState.isLastItemVisible()) 0.98f else 0.85f) to Color.Red,
        1f to Color.Transparent
    )
)

/**
 * A toggle label followed by an arrow. Both are clickable with the same onClick, so tapping either
 * one toggles. The caller owns the expanded state and passes it back in.
 */
@Composable
fun ChipItem(isExpanded: Boolean, onClick: () -> Unit) {
    // The label switches between the collapse and expand strings; animateContentSize below smooths
    // the width change between them.
    val chipText = stringResource(
        id = if (isExpanded) {
            R.string.train_line_collapse_list
        } else {
            R.string.train_line_expand_list
        }
    )

    // The text has no constraints, so it stays at the layout's top start. Only the icon is
    // positioned, starting at the text's end.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
    ) {
        // One reference per child: the label and the arrow.
        val (text, icon) = createRefs()
        Text(
            text = chipText,
            modifier = Modifier
                .clickable(onClick = onClick)
                .constrainAs(text) {},
            color = seeAllTrainLineTextColor,
            textDecoration = TextDecoration.Underline,
            style = MaterialTheme.typography.titleSmall
        )
        // The arrow turns 180 degrees when expanded, so the same drawable points the other way
        // without a second asset.
        Image(
            painter = painterResource(id = R.drawable.icon_arrow_down),
            contentDescription = "",
            modifier = Modifier
                .rotate(if (isExpanded) 180f else 0f)
                .clickable(onClick = onClick)
                .constrainAs(icon) {
                    // Attaching the start of the icon to the end of the text keeps the arrow right
                    // after the label, whatever the label's length.
                    start.linkTo(text.end)
                }
        )
    }
}

@Composable
fun TrainLinesSection(
    trainLineList: List<TransportUi>,
    poiType: String,
    maxItemCountInFakeList: Int = 5
) {
    // The screen height in Dp caps the section's height below, so a long line list cannot make the
    // section taller than the screen.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    // List of max trainline items
    val fakeTrainLineList = remember {
        // remember has no key, so this slice is taken once, from the trainLineList seen when the
        // section enters composition. take returns the whole list when it is shorter, e.g. 3 lines
        // with a maximum of 5 keeps all 3.
        mutableStateOf(trainLineList.take(maxItemCountInFakeList))
    }
    // Whether the whole train line list is shown
    val expandTrainLineList = remember {
        // Starts collapsed. This state and the slice above are both handed to
        // trainLinesSectionContent, which reads and changes them.
        mutableStateOf(false)
    }
    // Resolved here, in composable scope, because the semantics lambda below cannot call
    // stringResource.
    val trainLineAccessTitle = stringResource(id = R.string.train_line_title_access)

    // Title and icon slots are passed as lambdas; the content lambda hands its receiver on as the
    // last argument.
    SectionItemTemplate(modifier = Modifier.heightIn(max = screenHeight),
        icon = {
            Image(
                painter = painterResource(id = R.drawable.icon_train),
                contentDescription = null
            )
        },
        title = {
            Text(
                text = stringResource(id = R.string.train_line_title),
                modifier = Modifier.semantics {
                    // Screen readers read this title string instead of the visible one.
                    contentDescription = trainLineAccessTitle
                },
                color = blackCarbon,
                style = typography.bodyLarge
            )
        }, content = {
            // The lines, separated by dividers, and the chip that shows them all or only the first
            // maxItemCountInFakeList.
            trainLinesSectionContent(
                poiType, trainLineList, maxItemCountInFakeList, fakeTrainLineList, expandTrainLineList, this
            )
        })
}

/**
 * One line row: the badge on the left and origin and destination stacked on the right.
 * Accessibility reads the whole row as a single description. Example: designation "A", empty
 * origin and destination "X" give "A - X ".
 */
@Composable
fun ItemTransportLine(
    trainLine: TransportUi,
    poiType: String,
) {
    // Whole row is read by accessibility as a single description; empty parts become "-"
    val desc = "${trainLine.designation} " +
        "${trainLine.origin.ifEmpty { "-" }} ${trainLine.destination.ifEmpty { "-" }} "
    // A fixed cap: the row never grows past 100dp, whatever the label lengths.
    val dynamicAvailableHeight = 100.dp
    // clearAndSetSemantics removes every child's semantics and sets the combined description, so
    // the badge and labels are not read one by one.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = dynamicAvailableHeight)
            .semantics(true) { }
            .clearAndSetSemantics { contentDescription = desc },
        horizontalArrangement = Arrangement.spacedBy(spacingSm),
        verticalAlignment = Alignment.Top,
    ) {
        // Badge and labels share the row width 30/70. The weights add up to 1, so the row's full
        // width is divided.
        val lineImageWeight = 0.3f
        val labelsWeight = 0.7f

        // poiType fills the code parameter of TransportLineImageGenerator, which selects the round
        // badge shape in TransportLineImageWithText.
        Box(modifier = Modifier.weight(lineImageWeight)) {
            TransportLineImageGenerator(
                trainLine,
                poiType,
            )
        }

        Column(modifier = Modifier.weight(labelsWeight)) {
            // Visible origin, or "-" when empty, matching the accessibility description.
            Text(
                text = trainLine.origin.ifEmpty { "-" },
                modifier = Modifier
                    .padding(top = keyLine4)
                    .semantics { contentDescription = "" },
                color = blackTextColor,
                style = MaterialTheme.typography.titleSmall,
            )

            // Visible destination, or "-" when empty, matching the accessibility description.
            Text(
                text = trainLine.destination.ifEmpty { "-" },
                modifier = Modifier
                    .padding(top = keyLine4)
                    .semantics { contentDescription = "" },
                color = blackTextColor,
                style = MaterialTheme.typography.titleSmall,
            )
        }
    }
}

/*
 * Transport line badges: a coloured text badge, and an image badge loaded from a logo URL.
 */

@Composable
fun TransportLineImageGenerator(
    trainLine: TransportUi,
    code: String? = null,
    transportLineHeight: Dp = 24.dp,
    transportLineWidth: Dp = 30.dp,
    transportLineTextStyle: TextStyle = MaterialTheme.typography.labelMedium,
    transportLineTextVerticalPadding: Dp = 2.dp
) {
    // Remembered per call site. Once the logo load reports an error, this stays true and the image
    // is not requested again at that position.
    var transportLineImageSourceFailed by remember { mutableStateOf(false) }

    // A designation without logo is drawn as a text badge
    if (trainLine.designation.isNotEmpty() && trainLine.logoUrl.isEmpty()) {
        // A non-empty designation with no logo URL gives a text badge. In every other case the
        // logo path below is used. The early return keeps the two badges from being drawn
        // together.
        return TransportLineImageWithText(
            transportLineHeight,
            transportLineWidth,
            trainLine.textColor,
            trainLine.color,
            trainLine.borderColor,
            trainLine.designation,
            code,
            transportLineTextStyle,
            transportLineTextVerticalPadding
        )
    }

    // Once the logo failed to load, nothing is drawn
    if (!transportLineImageSourceFailed) {
        // The logo is drawn until it fails. After onError flips the flag, recomposition falls
        // through both branches and nothing is drawn.
        return TransportLineImageWithUrl(trainLine.logoUrl, onError = {
            transportLineImageSourceFailed = true
        })
    }
}

@Composable
fun TransportLineImageWithText(
    transportLineHeight: Dp,
    transportLineWidth: Dp,
    transportLineTextColor: Color,
    transportLineColor: Color,
    transportLineBorderColor: Color,
    lineNumber: String,
    code: String?,
    textStyle: TextStyle,
    transportLineTextVerticalPadding: Dp
) {
    // Line code 53008 gets a round badge
    val shape =
        if (code == "53008") RoundedCornerShape(50.dp)
        else RoundedCornerShape(4.dp)
    // Setting lineHeight equal to fontSize removes extra line spacing, so the badge height follows
    // the glyph size plus padding.
    val transportLineTextSizeAdaptated =
        textStyle.copy(lineHeight = textStyle.fontSize)

    // The height is a minimum, not a fixed size, so larger text styles can still grow the badge.
    var transportLineModifier = Modifier.heightIn(min = transportLineHeight)
    // The round code gets a 24dp minimum width instead of transportLineWidth (30dp by default).
    // With the default 24dp height, the 50dp corner radius is clamped to half the size, so a short
    // label gives a circle.
    transportLineModifier =
        if (code == "53008") transportLineModifier.widthIn(min = 24.dp) else transportLineModifier.widthIn(min = transportLineWidth)

    // Border and background use the same shape, so the outline follows the rounded or round
    // corners. The text is centred in the box.
    Box(
        modifier = transportLineModifier
            .border(
                1.dp,
                transportLineBorderColor,
                shape
            )
            .background(
                transportLineColor,
                shape
            ),
        contentAlignment = Alignment.Center
    ) {
        // The label stays on one line and is ellipsized. It has 4dp side padding and configurable
        // top padding but no bottom padding.
        Text(
            text = lineNumber,
            modifier = Modifier.padding(
                start = 4.dp,
                top = transportLineTextVerticalPadding,
                end = 4.dp
            ),
            color = transportLineTextColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = transportLineTextSizeAdaptated
        )
    }
}

@Composable
fun TransportLineImageWithUrl(logoUrl: String, onError: () -> Unit) {
    // The request needs a Context to be built.
    val context = LocalContext.current
    // The SVG decoder factory lets vector logos decode; other image formats still go through
    // Coil's default decoders. The request is rebuilt on each recomposition.
    val imageRequest = ImageRequest.Builder(context)
        .data(logoUrl)
        .decoderFactory(SvgDecoder.Factory())
        .build()

    // The logo is 22dp high with a width that follows the image, clipped to 4dp corners.
    // ContentScale.Inside scales down but never up.
    AsyncImage(
        model = imageRequest,
        contentDescription = null,
        modifier = Modifier
            .height(22.dp)
            .clip(RoundedCornerShape(4.dp)),
        onState = { state ->
            when (state) {
                is AsyncImagePainter.State.Success -> {}
                is AsyncImagePainter.State.Error -> {
                    // Only the Error state is forwarded. Success, Loading and Empty are ignored,
                    // so a slow load shows nothing rather than a placeholder.
                    onError()
                }

                is AsyncImagePainter.State.Loading -> {}
                is AsyncImagePainter.State.Empty -> {} // Rien
            }
        },
        contentScale = ContentScale.Inside
    )
}

// Secondary information of a POI, shown as a single horizontal row announced as a collection.
@Composable
public fun InfoDetailsPoiComponent(items: List<PoiDetailUiInfoSecondary>) {
    // CollectionInfo takes the row count first, then the column count, so the row is announced as
    // one row of items.size columns. mergeDescendants merges the items into that single node. The
    // end padding is 8dp; the other sides are zero.
    LazyRow(
        modifier = Modifier
            .padding(start = 0.dp, bottom = 0.dp, end = 8.dp, top = 0.dp)
            .semantics(mergeDescendants = true) { collectionInfo = CollectionInfo(1, items.size) },
        reverseLayout = false,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // isFirst and isLast come from the index: a single item is both first and last. The index
        // is also passed as the item's column position.
        itemsIndexed(items) { index, item ->
            InfoPaneItem(
                isLast = index == items.lastIndex,
                isFirst = index == 0,
                item = item,
                columnIndex = index
            )
        }
    }
}

/**
 * A horizontal row of action buttons. Only the first button can be the principal style, and its
 * behaviour depends on its type and on whether GPS is enabled.
 */
@Composable
public fun ButtonDetailsPoiComponent(
    items: List<ButtonContent>,
    poi: PoiDetailUi,
    isGPSEnabled: Boolean,
    onNavigationStart: (PoiDetailUi) -> Unit,
) {
    // Scroll position of the row, remembered across recompositions.
    val lazyListState = rememberLazyListState()
    // Fixed spacingXs gaps between buttons, packed toward the start.
    val horizontalArrangement = Arrangement.spacedBy(
        spacingXs,
        Alignment.Start
    )

    // The row is padded by spacingSm on both sides and fills the width. mergeDescendants makes the
    // buttons one accessibility node.
    LazyRow(
        modifier = Modifier
            .padding(
                horizontal = spacingSm,
                vertical = 0.dp
            )
            .fillMaxWidth()
            .semantics(mergeDescendants = true) { },
        state = lazyListState,
        reverseLayout = false,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = horizontalArrangement,
    ) {
        // A button counts as start-navigation when its type is PRINCIPAL, whatever its position in
        // the list.
        itemsIndexed(items) { index, item ->
            val isButtonStartNav: Boolean = item.typeButton == ButtonTypeEnum.PRINCIPAL

            // ButtonPalette decides the style from both the type and the position.
            ButtonPalette(
                isButtonStartNav = isButtonStartNav,
                isGPSEnabled = isGPSEnabled,
                onNavigationStart = onNavigationStart,
                poi = poi,
                item = item,
                isFirst = index == 0,
            )
        }
    }
}

// One item of the secondary info row, as the row's compiled item lambda draws it: a bullet before
// an item without background colour, the item (on a rounded coloured background when it has one),
// then a keyLine8 gap.
@Composable
private fun InfoPaneItem(isLast: Boolean, isFirst: Boolean, item: PoiDetailUiInfoSecondary, columnIndex: Int) {
    // Copied into a local so the null check smart-casts it for colorResource below.
    val colorBackground = item.colorBackground
    // An item without a background colour gets InfoSpacer before it and no background. An item
    // with one is clipped to spacingLg corners and filled with that colour resource.
    if (colorBackground == null) {
        InfoSpacer()
        InfoSecondaryComponent(item, columnIndex = columnIndex)
    } else {
        InfoSecondaryComponent(
            item,
            Modifier.clip(RoundedCornerShape(spacingLg)).background(colorResource(colorBackground)),
            columnIndex
        )
    }
    // Every item is followed by the same gap, the last one included.
    Spacer(Modifier.width(keyLine8))
}

// One button of the POI's button row, as the row's compiled item lambda draws it: the first button
// follows its type (a GENERIC one runs its own action, the start-navigation one shows only while
// the POI is selected on the map and starts the navigation); the others are secondary buttons.
@Composable
private fun ButtonPalette(
    isButtonStartNav: Boolean,
    isGPSEnabled: Boolean,
    onNavigationStart: (PoiDetailUi) -> Unit,
    poi: PoiDetailUi,
    item: ButtonContent,
    isFirst: Boolean,
) {
    // Only index 0 can use the principal component. A PRINCIPAL button at any other position falls
    // to the secondary branch.
    if (isFirst) {
        // For a first button of type PRINCIPAL, drawing depends on GPS alone. When GPS is off,
        // nothing is drawn for it.
        if (isButtonStartNav) {
            if (isGPSEnabled) {
                // The click calls onNavigationStart with the POI instead of the button's own
                // action.
                ButtonPrincipalComponent(item = item, onItemClick = { onNavigationStart(poi) })
            }
        } else {
            // Any other first button keeps its own click action.
            ButtonPrincipalComponent(item = item, onItemClick = item.onClickAction)
        }
    } else {
        // Every non-first button uses the secondary style.
        ButtonSecondaryComponent(item)
    }
}

// Preview of the POI detail with sample data and no-op callbacks.
@Composable
fun DetailPoiPreview() {
    // Both flags are true here, so after the first frame the footer layout is used and the first
    // "PRINCIPAL" entry becomes the footer go-to button. The callbacks do nothing.
    // rememberNavController gives a controller with no graph, and "Gare de lyon" only fills the
    // close button's description.
    DetailPoi(
        PoiDetailUi(
            "12345",
            "Brioche Dorée",
            "Restauration rapide",
            "",
            Color.Yellow,
            "dddd",
            Pair(0, carbon_900),
            listOf(
                PoiDetailUiInfoSecondary(
                    R.drawable.poi_dot,
                    "Ouvert",
                    "text ",
                    R.color.green,
                    R.color.details_poi__open_background
                ),
                PoiDetailUiInfoSecondary(
                    R.drawable.ic_accessibility,
                    "PMR/PSH",
                    "text ",
                    R.color.blackCarbon,
                    R.color.details_poi_grey_background
                ),
                PoiDetailUiInfoSecondary(
                    R.drawable.ic_navigation,
                    "2 min",
                    "text ",
                    R.color.blackCarbon,
                    R.color.details_poi_grey_background
                )
            ),
            listOf(
                ButtonContent(
                    ButtonTypeEnum.PRINCIPAL,
                    "Y aller",
                    "description du button",
                    R.drawable.ic_navigation,
                    {}
                ),
                ButtonContent(
                    ButtonTypeEnum.GENERIC,
                    "Appeler",
                    "description du button",
                    R.drawable.ic_call,
                    {}
                ),
                ButtonContent(
                    ButtonTypeEnum.GENERIC,
                    "Site Web",
                    "description du button",
                    R.drawable.ic_captive_portal,
                    {}
                )
            ),
            PoiInfoUtils(
                AddressUi("Hall 1", "Hall 1"),
                InfoStatusOpeningUi("20", StatusOpening.CLOSED_IN, StatusOpeningPreview.CLOSED),
                listOf(OpeningTimeUi(true, 3, false, "07:00", "22:00", "")),
                TelephoneUi("04 04 05 05", "04 04 05 05"),
                listOf(PoiWebSites("", "www.station-app.example", {})),
                {}
            ),
            PoiDetailServices(
                "Ce que propose ce service",
                "Vous avez perdu un objet ? Réalisez dès à présent votre déclaration de perte en cliquant ici ou auprès de l’un de nos bureaux d'objets trouvés en gare. Ce service en ligne est",
                blackCarbon,
                emptyList(),
            ),
            emptyList(),
            {},
            listOf(TransportUi.initialValue, TransportUi.initialValue, TransportUi.initialValue),
            null,
        ),
        {},
        {},
        {},
        true,
        true,
        Modifier,
        {},
        { _, _ -> },
        {},
        {},
        rememberNavController(),
        "Gare de lyon"
    )
}
