/*
 * Renders the content of a navigation action: a small white navigation icon followed by a white
 * one-line label, spaced by spacingXs and vertically centred. It is an extension on RowScope, so
 * it must be called inside an enclosing Row. Inside that Row it builds its own nested Row, padded
 * horizontally by keyLine6.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine6
import com.quavinia.digitalfactory.appliGares.designsystem.theme.mediumLabel
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXs
import com.quavinia.digitalfactory.appliGares.designsystem.theme.white

@Composable
fun RowScope.PivInfoStickyNavigationContent() {
    Row(
        modifier = Modifier.padding(horizontal = keyLine6),
        horizontalArrangement = Arrangement.spacedBy(spacingXs),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The null content description marks the icon as decorative, so accessibility services
        // announce only the label text.
        Icon(
            painter = painterResource(id = R.drawable.ic_navigation),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = white,
        )
        // trim() strips leading and trailing whitespace from the string resource. maxLines = 1
        // keeps the label on a single line.
        Text(
            text = stringResource(R.string.piv_btn_navigation).trim(),
            color = white,
            maxLines = 1,
            style = mediumLabel,
        )
    }
}
