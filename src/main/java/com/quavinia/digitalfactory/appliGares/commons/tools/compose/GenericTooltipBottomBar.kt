/*
 * Lays out a caller-supplied tooltip bubble and, beneath it, the iconRes image tinted in the
 * bubble colour, both positioned against the horizontal centre of walletScreenMenuPositioning. The
 * item's centre, less half the icon width, gives the icon's start inset. That inset decides
 * whether the bubble hugs the start or end side and how much side margin it gets. The whole column
 * is lifted by consumed minus half the icon height, and all widths derive from the screen width in
 * LocalConfiguration.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.compose

import android.content.res.Configuration
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quavinia.digitalfactory.appliGares.designsystem.theme.backgroundColorToolTip
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingMd
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXl
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost.OffsetXMenu
import kotlin.math.abs

@Composable
fun GenericTooltipBottomBar(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    consumed: Dp,
    iconRes: Int,
    walletScreenMenuPositioning: OffsetXMenu,
    content: @Composable ColumnScope.(modifier: Modifier) -> Unit,
) {

    val density = LocalDensity.current
    val configuration: Configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp.dp
    val painter: Painter = painterResource(id = iconRes)
    // Icon size is in pixels; half of it is converted to dp
    val iconWidthDp = with(density) { (painter.intrinsicSize.width / 2f).toDp() }
    val iconHeightDp = with(density) { (painter.intrinsicSize.height / 2f).toDp() }

    // Horizontal midpoint of the positioned item: offsetX 100dp and width 40dp give 120dp.
    val centerXIcon = walletScreenMenuPositioning.offsetX + walletScreenMenuPositioning.width / 2f
    // Start inset that centres the icon under that midpoint: a 24px icon at density 2 has a half
    // width of 6dp, so 120dp becomes 114dp; abs keeps the inset non-negative.
    val finalPosXRelative = abs((centerXIcon - iconWidthDp).value).dp

    val tooltipColor = backgroundColorToolTip

    // Integer division truncates before scaling: a 411dp screen gives 4 * 75 = 300dp as the
    // minimum width and, below, 4 * 90 = 360dp as the maximum.
    val widthTooltip = (configuration.screenWidthDp / 100 * 75).dp
    val widthTooltipRestricted = (configuration.screenWidthDp / 100 * 90).dp

    // Items past mid-screen anchor the bubble to the end edge, others to the start edge, through
    // the column alignment below.
    val isRightSide = finalPosXRelative > screenWidthDp / 2f

    // Side margin is a quarter of the distance between the icon and the edge the bubble hugs: an
    // inset of 114dp gives 28.5dp at the start.
    val paddingStart = (finalPosXRelative / 100f) * 25f
    val paddingEnd = ((screenWidthDp - finalPosXRelative) / 100f) * 25f

    val globalPadding: PaddingValues =
        if (isRightSide) PaddingValues(end = paddingEnd)
        else PaddingValues(start = paddingStart)
    // Half the icon height is taken off, so the lower half of the icon extends into the consumed
    // area.
    val paddingBottom = consumed - iconHeightDp
    Log.e("dezdzdz", "consumed = $consumed")

    val rootModifier =
        modifier
            .fillMaxWidth()
            .padding(bottom = paddingBottom)

    val alignment: Alignment.Horizontal = if (isRightSide) Alignment.End else Alignment.Start
    Column(
        modifier = rootModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = alignment
    ) {

        // The outer padding acts as a margin outside the coloured background, and the inner
        // padding insets the caller's content inside it; contentModifier applies between them,
        // within the background.
        content(
            Modifier
                .padding(globalPadding)
                .sizeIn(minWidth = widthTooltip, maxWidth = widthTooltipRestricted)
                .background(color = tooltipColor, shape = RoundedCornerShape(spacingSm))
                .then(contentModifier)
                .padding(start = spacingXl, top = spacingMd, bottom = spacingMd)
        )

        // Always aligned to Start, whatever the column alignment, so its start padding is measured
        // from the column's start edge on either side.
        Image(
            painter = painter, contentDescription = null,
            contentScale = ContentScale.Inside, colorFilter = ColorFilter.tint(tooltipColor),
            modifier = Modifier.align(Alignment.Start).padding(start = finalPosXRelative)
        )
    }
}
