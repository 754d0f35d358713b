/*
 * Draws a PIV's status as a 12 dp icon followed by its label, both vertically centred in one
 * ConstraintLayout row. The icon's drawable resource id comes from the third component of
 * piv.status, the label from the second, and the label colour from piv.colorTextStatus.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.baseComponent

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXs
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.PivUi

@Composable
fun StatusContentItem(modifier: Modifier, piv: PivUi) {
    ConstraintLayout(modifier = modifier) {
        // One reference each for the icon and the label, so the label can be anchored to the
        // icon's end.
        val (statusIcon, statusText) = createRefs()

        Image(
            painter = painterResource(id = piv.status.third),
            contentDescription = "",
            modifier = Modifier
                .constrainAs(statusIcon) {
                    // Linking both top and bottom to the parent centres the icon vertically.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                }
                .padding(spacingXs)
                .size(12.dp)
        )

        Text(
            text = piv.status.second,
            style = MaterialTheme.typography.labelSmall,
            modifier = Modifier
                .constrainAs(statusText) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.wrapContent
                    // The label starts where the icon ends and only takes the width its text
                    // needs.
                    start.linkTo(statusIcon.end)
                }
                .padding(0.dp, 0.dp, spacingXs, 0.dp),
            color = Color(piv.colorTextStatus)
        )
    }
}
