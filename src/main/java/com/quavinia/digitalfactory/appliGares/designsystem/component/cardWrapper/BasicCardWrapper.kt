/*
 * Draws a tappable card row: a full-width rounded box at least 76 dp tall holding an optional
 * leading image, a title with an optional subtitle, and an optional trailing arrow. The leading
 * slot uses the string icon through IconItem and falls back to the startIcon drawable only when
 * that string is null or empty. The card surface and the trailing arrow both call the same
 * onClick. The preview shows the case of a title with a drawable start icon.
 */
package com.quavinia.digitalfactory.appliGares.designsystem.component.cardWrapper

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.defaultRipple
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine35
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLines13
import com.quavinia.digitalfactory.appliGares.designsystem.theme.maGareShapes
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingNone
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXs
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.ArrowIcon
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.info.IconItem

@Composable
fun BasicCardWrapperItem(
    modifier: Modifier = Modifier,
    title: String = "",
    subtitle: String = "",
    icon: String? = "",
    endIcon:Int? = null,
    startIcon:Int?=null,
    onClick: () -> Unit,
    contentDescription: String = "",
    backgroundColor: Color = Color.Unspecified,
    titleStyle: TextStyle = MaterialTheme.typography.titleMedium,
    subtitleStyle: TextStyle = MaterialTheme.typography.titleMedium,
    titleColor: Color = colorResource(R.color.blackCarbon),
    subtitleColor: Color = colorResource( R.color.blackCarbon),
    endIconFilter : ColorFilter = ColorFilter.tint(blackCarbon),
    startIconSize :Dp
) {
    // Nothing to show without a title or a subtitle
    if (title.isEmpty() && subtitle.isEmpty()) return
    // The remembered source keeps the same interaction state across recompositions, and clickable
    // uses it with defaultRipple for press feedback.
    val interactionSource = remember { MutableInteractionSource() }

    // Clip comes before background and clickable, so both the fill and the ripple stay inside the
    // medium shape. defaultMinSize keeps the 76 dp floor when there is only one short title line,
    // and wrapContentHeight lets two-line titles and subtitles grow past it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .defaultMinSize(
                minHeight = 76.dp
            )
            .clip(maGareShapes.medium)
            .background(backgroundColor)
            .clickable(
                interactionSource = interactionSource,
                indication = defaultRipple(),
                onClick = { onClick() }
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center)
                .semantics {
                    // The caller's text is set as the semantics of the whole row, which gives one
                    // description for the card's content; the start Image passes null, so it adds
                    // no label of its own.
                    this.contentDescription = contentDescription
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // If both icon and startIcon are set, only IconItem is drawn and startIcon and
            // startIconSize are ignored. If neither is set, there is no leading spacer, and the
            // text is inset only by the Column's own padding.
            if (!icon.isNullOrEmpty()){
                Spacer(Modifier.width(spacingLg))
                IconItem(icon, Modifier.size(keyLine35))
            }else if (startIcon!= null){
                Spacer(Modifier.width(spacingLg))
                    Image(
                    painter = painterResource(id = startIcon),
                    contentDescription = null,
                    modifier = Modifier.size(startIconSize)
                    )
            }
                // weight(1f) gives the column all the width left after the leading and trailing
                // items, so long text ellipsizes instead of pushing the arrow out of the row.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = spacingLg,
                            end = spacingLg,
                            top = spacingLg,
                            bottom = spacingLg
                        ),

                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The spacingXs bottom gap is added only when a subtitle follows, so a title
                    // shown alone gets no extra space under it. Both texts stop at two lines and
                    // end with an ellipsis.
                    Text(
                        modifier = Modifier.padding(bottom = if(subtitle.isNotEmpty()) spacingXs else spacingNone),
                        color = titleColor,
                        text = title,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = titleStyle
                    )
                    if (subtitle.isNotEmpty()) {
                        Text(
                            color = subtitleColor,
                            text = subtitle,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = subtitleStyle
                        )
                    }
                }
                // The arrow gets its own lambda that forwards to onClick, so tapping it acts the
                // same as tapping the card; endIconFilter tints it and defaults to blackCarbon.
                if (endIcon !=null) {
                    ArrowIcon(
                        Modifier.padding(end = keyLines13),
                        endIcon,
                        endIconFilter,
                        { onClick() }
                    )
                }
        }
    }
}
@Preview
@Composable
fun BasicCardWrapperItemPreview() {
    // With no subtitle and no string icon, the startIcon branch draws the drawable at 50 dp.
    // startIconSize has no default, so callers must pass it even when no start icon will be drawn.
    BasicCardWrapperItem(
        title ="displayTitle",
        startIcon = R.drawable.required_reservation_ic,
        onClick = { },
        startIconSize = 50.dp,
    )
}
