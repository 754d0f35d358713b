/*
 * Draws a rounded, shadowed pill holding the localized "new" label in white, and reports the
 * badge's measured height in dp to the caller whenever its size changes. The order of the modifier
 * chain sets what gets measured and where the shadow, border and background are drawn relative to
 * the padding.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.badgeNewBackgroundColor
import com.quavinia.digitalfactory.appliGares.designsystem.theme.badgeNewShadowColor
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacing4XL
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXs

@Composable
fun NewBadge(modifier: Modifier = Modifier, onHeightBadge: (Dp) -> Unit) {
    // Read during composition so the size callback can turn pixel heights into dp; for example, 96
    // px at density 3.0 becomes 32.dp.
    val density = LocalDensity.current
    // The caller's modifier comes first and onSizeChanged sits before padding, so the reported
    // height covers the whole padded badge; it fires after the first layout and again on each size
    // change.
    Column(
        modifier =
            modifier
                .onSizeChanged { onHeightBadge(with(density) { it.height.toDp() }) }
                .shadow(
                    elevation = spacingXs,
                    ambientColor = badgeNewShadowColor,
                    spotColor = badgeNewShadowColor,
                )
                .border(width = 0.5.dp, color = Color.White, shape = RoundedCornerShape(spacing4XL))
                .background(badgeNewBackgroundColor, RoundedCornerShape(spacing4XL))
                .padding(start = spacingLg, top = spacingSm, end = spacingLg, bottom = spacingSm),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The single label sets the badge size, which is the text plus spacingLg on each side and
        // spacingSm above and below.
        Text(
            text = stringResource(id = R.string.badge_new),
            color = Color.White,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

@ThemePreviews
@Composable
fun NewBadgePreview() {
    // The no-op callback ignores the measured height.
    NewBadge(onHeightBadge = {})
}
