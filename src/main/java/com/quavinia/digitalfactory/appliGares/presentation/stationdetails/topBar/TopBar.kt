/*
 * Draws the top bar of the station-details area, and its look depends on the header parameters of
 * the current navigation screen. The public TopBar reads the view state from TopBarViewModel and
 * passes plain values and click lambdas down to one of two private bars. The main bar shows a
 * station selector card, an optional info button and an optional WhatsApp image. The custom bar
 * shows a centered title and an optional back arrow. Each click first runs the navigation callback
 * or opens WhatsApp, and then reports a tracking event to the same ViewModel.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.topBar

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.os.handleWhatsAppClick
import com.quavinia.digitalfactory.appliGares.commons.os.isAppInstalled
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.defaultRipple
import com.quavinia.digitalfactory.appliGares.designsystem.component.shimmer.shimmerLoadingAnimation
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blue_100
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carbon_050
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingMd
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXs
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost.HeaderParams
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost.Screen

/**
 * Chooses a header from screen.headerParams. The view state comes from the ViewModel, and
 * navigation is left to the three callbacks from the caller. When screen is null, nothing is
 * drawn.
 */
@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    screen: Screen?,
    model: TopBarViewModel = hiltViewModel(),
    goToListStations: () -> Unit,
    goToStationInfoList: () -> Unit,
    popBackStack: () -> Unit
) {
    val context = LocalContext.current
    // The flow is collected before the null check below, so the state subscription stays in place
    // even on compositions that return early.
    val stateViewModel by model.topBarViewState.collectAsStateWithLifecycle()

    screen ?: return
    // headerParams is bound in the when subject so that the CustomHeader branch can read
    // withBackIcon after the smart cast.
    when (val headerParams = screen.headerParams) {
        HeaderParams.MainHeader -> {
            // The flags come from state: an empty whatsAppBotUrl hides the WhatsApp image, and an
            // infoCount of 0 hides the info button while 3 shows it. Each click runs the action
            // first and then tracks it. The flag passed to tracking is true only when the current
            // screen is Screen.WalletRoute.
            TopAppBar(
                modifier = modifier,
                stationName = stateViewModel.currentStation.name,
                hasWhatsApp = stateViewModel.currentStation.whatsAppBotUrl.isNotEmpty(),
                hasInfo = stateViewModel.infoCount > 0,
                onStationClick = {
                    goToListStations()
                    model.trackingWalletClickStationsButton(screen == Screen.WalletRoute)
                },
                onWhatsAppClick = {
                    handleWhatsAppClick(
                        context = context,
                        url = stateViewModel.currentStation.whatsAppBotUrl
                    )
                    model.clickOnWhatsAppBotTracking(isAppInstalled(context))
                },
                onInfoClick = {
                    goToStationInfoList()
                    model.trackClickInfoStation(screen == Screen.WalletRoute)
                }
            )
        }

        is HeaderParams.CustomHeader -> {
            // screen.name is passed as an Int title, which CenterTopBar resolves with
            // stringResource, so it must be a string resource id.
            CenterTopBar(
                modifier = modifier,
                title = screen.name,
                withBackIcon = headerParams.withBackIcon,
                popBackStack = {
                    popBackStack()
                    if (screen == Screen.StationInfoRoute) {
                        // The back event is tracked only when the user leaves StationInfoRoute,
                        // and only after popBackStack has already been called.
                        model.trackClickBackInfoStationScreen()
                    }
                }
            )
        }

        // No bar is composed, so this screen takes no top-bar space.
        HeaderParams.None -> {
           // Do nothing
        }
    }
}

/**
 * Lays out a horizontal bar with side padding of spacingLg. The station card takes all the width
 * left over, and the WhatsApp image sits after it at a spacingMd gap.
 */
@Composable
private fun TopAppBar(
    modifier: Modifier = Modifier,
    stationName: String,
    hasWhatsApp: Boolean,
    hasInfo: Boolean,
    onStationClick: () -> Unit,
    onWhatsAppClick: () -> Unit,
    onInfoClick: () -> Unit
) {
    // The station name is placed in a localized template, and the result is the single phrase a
    // screen reader announces for the selector.
    val accessStationName = stringResource(id = R.string.my_station_content_description, stationName)

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = spacingLg, end = spacingLg),
        horizontalArrangement = Arrangement.spacedBy(spacingMd),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1F) gives this row whatever width the WhatsApp image and the gap leave, and
        // without the image it takes the full width.
        Row(
            modifier = Modifier.weight(1F),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Fixed at 48dp high with a 2dp top padding, so the card's shadow and position do not
            // move when the station name is long or empty.
            Card(
                modifier = Modifier
                    .padding(top = 2.dp, bottom = spacingXs)
                    .fillMaxWidth(fraction = 1F)
                    .height(48.dp),
                shape = MaterialTheme.shapes.extraLarge,
                colors = CardDefaults.cardColors(
                    containerColor = carbon_050
                ),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 4.dp
                )
            ) {
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.spacedBy(spacingSm, Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The arrow and the name share one clickable area that fills the card, leaving
                    // room only for the info button. clearAndSetSemantics replaces the semantics
                    // of the arrow and the text, so the area is read as accessStationName alone.
                    Row(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1F)
                            .clearAndSetSemantics {
                                contentDescription = accessStationName
                            }
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = defaultRipple(),
                                onClick = onStationClick
                            ),
                        horizontalArrangement = Arrangement.spacedBy(spacingSm, Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The empty description keeps the arrow decorative, and the parent's
                        // cleared semantics would hide it anyway.
                        Image(
                            painter = painterResource(R.drawable.arrow_down),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = spacingSm),
                        )
                        // While stationName is empty, for example before the station has loaded,
                        // the shimmer modifier draws a loading effect in place of text. Long names
                        // are cut to one line with an ellipsis.
                        Text(
                            text = stationName,
                            modifier = Modifier
                                .shimmerLoadingAnimation(isLoading = stationName.isEmpty())
                                .semantics {
                                    contentDescription = ""
                                },
                            color = blackCarbon,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.titleMedium,
                        )
                    }
                    // The info button sits at the end of the card and outside the clickable
                    // station area, so tapping it runs only onInfoClick.
                    if (hasInfo) {
                        InfoStation(
                            modifier = Modifier
                               .padding(end = 1.dp),
                            onClick = onInfoClick
                        )
                    }
                }
            }
        }

        // The image is forced to 67 by 55dp, and FillBounds stretches the drawable to that box
        // whatever its own aspect ratio.
        if (hasWhatsApp) {
            Image(
                painter = painterResource(id = R.drawable.ic_whatsapp_icon),
                contentDescription = stringResource(R.string.whatsapp_bot_text_access),
                modifier = Modifier
                    .height(55.dp)
                    .width(67.dp)
                    .clickable { onWhatsAppClick.invoke() },
                contentScale = ContentScale.FillBounds
            )
        }
    }
}

/**
 * Builds a white center-aligned app bar for custom headers. title must be a string resource id.
 */
@Composable
private fun CenterTopBar(
    modifier: Modifier,
    title: Int,
    popBackStack: () -> Unit,
    withBackIcon: Boolean
) {
    val stationDetailsTitle = stringResource(id = title)
    val accessDesc = stringResource(R.string.access_top_bar_btn_back)
    // The container is white both scrolled and unscrolled, so the background does not change as
    // content scrolls beneath it.
    CenterAlignedTopAppBar(
        modifier = modifier.background(Color.White),
        title = {
            Text(
                text = stationDetailsTitle,
                modifier = Modifier.semantics {
                    heading()
                },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        },
        navigationIcon = {
            if (withBackIcon) {
                // The back arrow is only composed when withBackIcon is true, so without it there
                // is no touch target at all.
                IconButton(onClick = popBackStack) {
                    // The explicit blackCarbon tint sets the arrow color. The semantics modifier
                    // supplies the spoken label, since contentDescription itself is left empty.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = "",
                        modifier = Modifier.semantics { contentDescription = accessDesc },
                        tint = blackCarbon,
                    )
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            scrolledContainerColor = Color.White,
            containerColor = Color.White,
            navigationIconContentColor = Color.White
        )
    )
}

/**
 * Draws a 44dp blue circle holding the info icon. The whole circle is the touch target, because
 * clip runs before clickable and the ripple is cut to the circle.
 */
@Composable
private fun InfoStation(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val title = stringResource(R.string.station_info_title)
    val contentDescription = stringResource(R.string.access_button)
    Box(
        modifier = modifier
            .size(44.dp)
            .clip(CircleShape)
            .background(blue_100)
            .clickable { onClick.invoke() }
            .semantics(mergeDescendants = false) {
                // The spoken label joins two localized strings, so title T and description D give
                // "T ,D ". Because mergeDescendants is false, the empty description on the inner
                // image adds nothing to it.
                this.contentDescription = "$title ,$contentDescription "
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The inner box centers the icon inside the outer circle, and the icon keeps its own
        // drawable size.
        Box(modifier = Modifier.align(Alignment.Center), contentAlignment = Alignment.TopStart) {
            Image(
                painter = painterResource(R.drawable.info_icon),
                contentDescription = "",
            )
        }
    }
}

/**
 * Previews the main bar with both optional buttons visible and a non-empty name, so the shimmer is
 * off. The orientation and theme variants come from the preview annotation.
 */
@PreviewStationDarkLightOrientation
@Composable
private fun TopAppBarPreview(){
    TopAppBar(
        stationName = "Test ",
        hasWhatsApp = true,
        hasInfo = true,
        onStationClick = { },
        onWhatsAppClick = { },
        onInfoClick = { }
    )
}
