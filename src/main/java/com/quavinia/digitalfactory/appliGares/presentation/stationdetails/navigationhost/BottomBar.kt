/*
 * Draws a bottom app bar with one navigation item per screen and reports its layout back to the
 * caller in dp. An item counts as selected when its route appears anywhere in the current
 * destination's hierarchy. Clicking an item hands navigation to `appState.navigateToRoot`. Two
 * callbacks report measurements: the bar's height, and each item's root-relative x offset and
 * width. Selection also picks the item's icon and its label color.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost

import android.util.Log
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.BottomAppBar
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination.Companion.hierarchy
import com.quavinia.digitalfactory.appliGares.designsystem.theme.bottomMenuSelected
import com.quavinia.digitalfactory.appliGares.designsystem.theme.bottomMenuUnselected
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletAppState

@Composable
fun BottomBar(
    appState: WalletAppState,
    items: List<Screen> = getMainScreens(),
    bottomMenuScreenPosition: (screenPosition: OffsetXMenu) -> Unit,
    onBottomNavBarHeight: (height: Dp) -> Unit,
) {

    // Read once in composable scope so the layout callbacks below can convert pixel measurements
    // to dp without reading a composition local.
    val density = LocalDensity.current

    BottomAppBar(
        modifier = Modifier.onSizeChanged { intSize ->
            Log.e("dezdzdz", "source = ${intSize.height}")
            // Zero-height measurements are dropped, so the height callback only ever gets a
            // positive dp value.
            if (intSize.height <= 0) return@onSizeChanged
            onBottomNavBarHeight(with(density) { intSize.height.toDp() })
        },
        backgroundColor = Color.White,
        cutoutShape = CircleShape,
        elevation = 8.dp,
    ) {

        // `hierarchy` walks from the current destination up through its parent graphs. A root item
        // therefore stays highlighted while a nested screen under its route is shown. A null
        // current destination makes the comparison `null == true`, so no item is selected.
        items.forEach { rootDestination ->
            val isSelected = appState.currentDestination
                ?.hierarchy
                ?.any { it.route == rootDestination.route } == true

            // Resolved here because `stringResource` is composable and cannot be called inside the
            // non-composable `semantics` block.
            val labelCD = stringResource(rootDestination.access)

            // `onGloballyPositioned` may fire on every layout pass, so the position callback can
            // run repeatedly for the same screen. Unsized or off-screen-left items are skipped.
            BottomNavigationItem(
                modifier = Modifier
                    .onGloballyPositioned { coordinates ->
                        if (coordinates.size.width <= 0 || coordinates.positionInRoot().x < 0) return@onGloballyPositioned

                        // The example values are taken in px and converted with density: x=300px
                        // at density 2.0 gives offsetX=150.dp.
                        val positionX = with(density) { coordinates.positionInRoot().x.toDp() }
                        val width = with(density) { coordinates.size.width.toDp() }
                        bottomMenuScreenPosition(OffsetXMenu(
                            screen = rootDestination,
                            width = width,
                            offsetX = positionX,
                        ))
                    },
                icon = {
                    val imageResId = if (isSelected) rootDestination.selectedIcon
                        ?: throw IllegalArgumentException("Required value was null.") else rootDestination.classicIcon
                            ?: throw IllegalArgumentException("Required value was null.")

                    Icon(
                        ImageVector.vectorResource(imageResId),
                        modifier = Modifier.size(24.dp),
                        contentDescription = "",
                        tint = Color.Unspecified,
                    )

                },
                onClick = {
                    appState.navigateToRoot(rootDestination)
                },
                selected = isSelected,
                selectedContentColor = MaterialTheme.colorScheme.primary,
                unselectedContentColor = MaterialTheme.colorScheme.onBackground,
                label = {
                    Text(
                        text = stringResource(rootDestination.name),
                        modifier = Modifier.semantics {
                            // Screen readers announce the `access` string instead of the visible
                            // `name`.
                            contentDescription = labelCD
                        },
                        color = toggleColorSelection(isSelected),
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            )
        }
    }
}

/**
 * Only the label text uses this; the icon keeps its own colors because its tint is `Unspecified`.
 */
fun toggleColorSelection(isSelected: Boolean): Color =
    if (isSelected) bottomMenuSelected else bottomMenuUnselected
