/*
 * Shows a dismissible tooltip anchored above one entry of the bottom menu. ToolTipMaGareRoot
 * collects ToolTipUiState from ToolTipViewModel, reports each change of the current navigation
 * screen, and composes the tooltip only while the state says it should show. It passes user
 * actions to the view model, and the link also opens state.maGarePlusUrl in a custom tab.
 * ToolTipMaGare is stateless: it lays out the message, close button and checkbox, and it draws
 * nothing unless a bottom-menu position matches the requested screen.
 */
package com.quavinia.digitalfactory.appliGares.presentation.tooltip

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.GenericTooltipBottomBar
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost.OffsetXMenu
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost.Screen
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.loyalty.startCustomTabs

@Composable
fun ToolTipMaGareRoot(
    modifier: Modifier,
    tooltipDisplayMenu: Screen,
    bottomMenuScreenPosition: List<OffsetXMenu>,
    offset: Dp,
    model: ToolTipViewModel = hiltViewModel(),
    currentScreen: Screen?
) {
    val context = LocalContext.current
    val state: ToolTipUiState by model.toolTipUiState.collectAsStateWithLifecycle()

    // Keyed on currentScreen, so the view model is told again every time the navigation screen
    // changes, not on every recomposition.
    LaunchedEffect(currentScreen) {
        model.handleCurrentNavScreen(currentScreen)
    }

    if (state.isShouldShow) {
        // Keyed on Unit inside the if, so analytics fire once each time the tooltip enters
        // composition, and again only after isShouldShow goes false and back to true.
        LaunchedEffect(Unit) {
            model.onAnalyticsTooltip()
        }
        ToolTipMaGare(
            modifier = modifier,
            tooltipDisplayMenu = tooltipDisplayMenu,
            bottomMenuScreenPosition = bottomMenuScreenPosition,
            offset = offset,
            onTooltipDoNotShowAgain = {
                model.onTooltipDoNotShowAgain()
                model.onClickDoNotShowAgainTooltip()
            },
            onDismissToolTip = {
                model.onDismissToolTip()
            },
            onClickBtnDismissToolTip = {
                model.onclickCloseTooltip()
            },
            onGotoMaGarePlusLink = {
                context.startCustomTabs(state.maGarePlusUrl)
                model.onClickTooltipDiscover(state.maGarePlusUrl)
            }
        )
    }
}

@Composable
fun ToolTipMaGare(
    modifier: Modifier = Modifier,
    tooltipDisplayMenu: Screen,
    bottomMenuScreenPosition: List<OffsetXMenu>,
    offset: Dp,
    onTooltipDoNotShowAgain: () -> Unit,
    onDismissToolTip: () -> Unit,
    onClickBtnDismissToolTip: () -> Unit,
    onGotoMaGarePlusLink: () -> Unit
) {
    // find returns only the first entry whose screen equals tooltipDisplayMenu; with no match the
    // whole tooltip is skipped.
    bottomMenuScreenPosition.find { it.screen == tooltipDisplayMenu }?.let { menuPosition ->
        GenericTooltipBottomBar(
            modifier = modifier,
            consumed = offset,
            iconRes = R.drawable.tooltip_tip_bottom,
            walletScreenMenuPositioning = menuPosition
        ) { contentModifier ->
            val contentDescription =
                stringResource(
                    R.string.access_station_tooltip,
                    stringResource(R.string.title_magare_tooltip)
                )

            ConstraintLayout(modifier = contentModifier) {
                val (messageRef, closeRef, doNotShowAgainRef) = createRefs()

                Text(
                    text = contentDescription,
                    modifier = Modifier
                        .constrainAs(messageRef) {
                            // Stretching the text between the parent start and the close button
                            // start makes long messages wrap instead of running under the icon.
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(closeRef.start)
                            width = Dimension.fillToConstraints
                        }
                        .clickable(onClick = onGotoMaGarePlusLink)
                )
                // The click handler runs before the dismiss handler.
                IconButton(
                    onClick = {
                        onClickBtnDismissToolTip()
                        onDismissToolTip()
                    },
                    modifier = Modifier.constrainAs(closeRef) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                ) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
                // checked is fixed at false, so every change of the box, whatever its new value,
                // calls onTooltipDoNotShowAgain.
                Checkbox(
                    checked = false,
                    onCheckedChange = { onTooltipDoNotShowAgain() },
                    modifier = Modifier.constrainAs(doNotShowAgainRef) {
                        // The checkbox sits under the message, left-aligned, so its position
                        // follows the wrapped text height.
                        top.linkTo(messageRef.bottom)
                        start.linkTo(parent.start)
                    }
                )
            }
        }
    }
}

@FloatyPreview
@Composable
fun ToolTipMaGarePreview() {
    // The preview renders content only if OffsetXMenu.previewValue has screen WalletRoute, since
    // ToolTipMaGare draws nothing otherwise.
    ToolTipMaGare(
        tooltipDisplayMenu = Screen.WalletRoute,
        bottomMenuScreenPosition = arrayListOf(OffsetXMenu.previewValue),
        offset = 50.dp,
        onTooltipDoNotShowAgain = { },
        onDismissToolTip = { },
        onClickBtnDismissToolTip = {},
        onGotoMaGarePlusLink = { }
    )
}
