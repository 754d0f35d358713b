/*
 * Defines the design-system buttons as composables. A filled primary button and an outlined
 * secondary button each draw a ButtonContent as an optional 18dp icon, a 6dp gap and one text. The
 * round icon-only buttons are a Box that is sized, clipped to a circle, filled, optionally
 * bordered, given semantics and made clickable. On every round button the Box holds the
 * accessibility description and the inner Icon passes null, so the icon is never announced
 * separately. The preview functions render sample instances with no-op clicks.
 */
package com.quavinia.digitalfactory.appliGares.designsystem.component.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.mediumLabel
import com.quavinia.digitalfactory.appliGares.designsystem.theme.secondary
import com.quavinia.digitalfactory.appliGares.designsystem.theme.vibrantFills
import com.quavinia.digitalfactory.appliGares.designsystem.theme.white

/**
 * Clicks run onItemClick, not item.onClickAction. The background defaults to the colorSecondary
 * resource, while the icon and text are always white.
 */
@Composable
fun ButtonPrincipalComponent(
    modifier: Modifier = Modifier,
    item: ButtonContent,
    backgroundColor: Color = colorResource(R.color.colorSecondary),
    onItemClick: () -> Unit,
    align: TextAlign = TextAlign.Start,
) {
    // The button height is fixed at 38dp and its width is at least 60dp, so one text line plus the
    // 18dp icon fit.
    Button(
        onClick = onItemClick,
        modifier = modifier
            .defaultMinSize(minWidth = 60.dp)
            .height(38.dp),
        colors = ButtonDefaults.buttonColors(containerColor = backgroundColor),
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When item.icon is null, both the icon and its 6dp spacer are skipped, so the text
            // starts at the row's start with no leading gap.
            item.icon?.let {
                Icon(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = white
                )
                Spacer(modifier = Modifier.width(6.dp))
            }
            // The text is capped at one line and is given a minimum width of 45dp, so align has
            // some width to act within; the preview passes TextAlign.Center with a full-width
            // button.
            Text(
                text = item.text,
                modifier = Modifier
                    .defaultMinSize(minWidth = 45.dp)
                    .semantics {
                        // Sets the accessibility description of the label from accessText, which
                        // may differ from the visible item.text.
                        contentDescription = item.accessText
                    },
                color = white,
                textAlign = align,
                maxLines = 1,
                style = mediumLabel
            )
        }
    }
}

/**
 * Preview of a full-width primary button using the OK string for both text and accessText, with
 * the check icon.
 */
@Preview
@Composable
fun ButtonPrincipalComponentPreview() {
    val item = ButtonContent(
        type = ButtonTypeEnum.GENERIC,
        text = stringResource(id = R.string.button_ok),
        accessText = stringResource(id = R.string.button_ok),
        icon = R.drawable.ic_check,
        onClickAction = {

        }
    )
    ButtonPrincipalComponent(modifier = Modifier.fillMaxWidth(), item = item, onItemClick = {}, align = TextAlign.Center)
}



/**
 * Unlike the primary button, the click handler here comes from item.onClickAction. The fill is
 * white, and the 1dp border, icon tint and text colour all use secondary.
 */
@Composable
fun ButtonSecondaryComponent(
    item: ButtonContent,
    modifier: Modifier = Modifier,
) {
    // The height is fixed at 38dp, but the width follows the content and modifier, with no minimum
    // set here.
    OutlinedButton(
        colors = ButtonDefaults.buttonColors(containerColor = white),
        onClick = item.onClickAction,
        modifier = modifier
            .height(38.dp),
        border = BorderStroke(1.dp, secondary),
    ) {
        // The row is centred, so the icon and text stay grouped in the middle of a wider button.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Same optional-icon rule as the primary button: when icon is null, neither the icon
            // nor the spacer is drawn.
            item.icon?.let {
                Icon(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = secondary
                )
                Spacer(modifier = Modifier.width(6.dp))
            }

            // There is no maxLines limit here, so long text can wrap inside the fixed 38dp height.
            Text(
                text = item.text,
                modifier = Modifier.semantics {
                    contentDescription = item.accessText
                },
                color = secondary,
                style = mediumLabel
            )
        }
    }

}

/**
 * Preview of the secondary button with the OK string and the check icon.
 */
@Preview
@Composable
fun ButtonSecondaryComponentPreview() {

    ButtonSecondaryComponent(
        item = ButtonContent(
            type = ButtonTypeEnum.GENERIC,
            text = stringResource(id = R.string.button_ok),
            accessText = stringResource(id = R.string.button_ok),
            icon = R.drawable.ic_check,
            onClickAction = {}
        )
    )

}

/**
 * A circular arrow button. down chooses the arrow drawable: false, the default, shows
 * ic_arrow_small_up and true shows ic_arrow_small_down.
 */
@Composable
fun ButtonRoundArrowSmallDownUp(
    size: Dp,
    onItemClick: () -> Unit,
    contentDescription: String? = null,
    color: Color = blackCarbon,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.White,
    down: Boolean = false
) {
    // Modifier order matters: clip comes before background so the fill is circular, and the border
    // is drawn on the same CircleShape. clickable comes after clip, so its ripple stays inside the
    // circle.
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(backgroundColor)
            .border(1.dp, color, shape = CircleShape)
            .semantics {
                role = Role.Button
                // A null description becomes an empty string, but the node is still exposed with
                // Role.Button.
                this.contentDescription = contentDescription ?: ""
            }
            .clickable(onClick = onItemClick),
        contentAlignment = Alignment.Center
    ) {
        // The icon is inset 8dp on each side of the circle; with the 35dp preview, the arrow is
        // 19dp.
        Icon(
            painter = if (down) painterResource(id = R.drawable.ic_arrow_small_down) else painterResource(
                id = R.drawable.ic_arrow_small_up
            ),
            contentDescription = null,
            modifier = Modifier.size(size - 16.dp),
            tint = color,
        )
    }
}

/**
 * Built like the arrow button but always draws ic_close at the drawable's own size, tinted with
 * color, which also colours the 1dp circular border.
 */
@Composable
fun ButtonRoundedClose(
    size: Dp,
    onItemClick: () -> Unit,
    contentDescription: String? = null,
    color: Color = blackCarbon,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.White,
) {
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(backgroundColor)
            .border(1.dp,color, shape = CircleShape)
            .semantics {
                role = Role.Button
                this.contentDescription = contentDescription ?: ""
            }
            .clickable(onClick = onItemClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            tint = color,
        )
    }
}

/**
 * Preview of the arrow button at 35dp with the default up arrow.
 */
@Preview
@Composable
fun ButtonRoundArrowSmallDownPreview() {

    ButtonRoundArrowSmallDownUp(size = 35.dp, onItemClick = {})

}

/**
 * Draws ic_close on a filled circle with no border. Unlike the two buttons above, it sets no
 * Role.Button in its semantics.
 */
@Composable
fun ButtonRoundArrowSmallTop(
    size: Dp,
    onItemClick: () -> Unit,
    contentDescription: String? = null,
    color: Color = blackCarbon,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.White,
) {
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(backgroundColor)
            .semantics {
                this.contentDescription = contentDescription ?: ""
            }
            .clickable(onClick = onItemClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            tint = color,
        )
    }
}

/**
 * Preview at 40dp with the default white background.
 */
@Preview
@Composable
fun ButtonRoundArrowSmallTopPreview() {

    ButtonRoundArrowSmallTop(size = 40.dp, onItemClick = {})

}


/**
 * Background and icon are fixed: a vibrantFills circle holding ic_close_dark at 12dp and half
 * opacity. No tint is passed, so the Icon takes Compose's default content colour.
 */
@Composable
fun ButtonRoundArrowSmallTopDark(
    size: Dp,
    onItemClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
) {
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(vibrantFills)
            .semantics {
                this.contentDescription = contentDescription ?: ""
            }
            .clickable(onClick = onItemClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_close_dark),
            contentDescription = null,
            modifier = Modifier
                .size(12.dp)
                .alpha(0.5f),
        )
    }
}

/**
 * Preview of the bordered close button at 35dp.
 */
@Preview
@Composable
fun ButtonRoundedClosePreview() {

    ButtonRoundedClose(size = 35.dp , onItemClick = {})

}

/**
 * Preview of the dark close button at 30dp, the smallest preview size.
 */
@Preview
@Composable
fun ButtonRoundArrowSmallTopDarkPreview() {

    ButtonRoundArrowSmallTopDark(size = 30.dp, onItemClick = {})

}
