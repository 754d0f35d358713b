/*
 * Renders a collapsible card for one SecurityItem, with a header row showing its icon, title and a
 * chevron, and a body showing its description. Tapping the header flips a remembered boolean and
 * launches a coroutine that turns the chevron between 0 and 180 degrees over 500 ms.
 * AnimatedVisibility expands or shrinks the body from that same flag, so the chevron and the body
 * always follow one state. Both state holders are remembered inside this composable, so each card
 * keeps its own expansion and starts collapsed whenever it re-enters composition.
 */
package com.quavinia.digitalfactory.appliGares.designsystem.component.cardWrapper

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.defaultRipple
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carbon_050
import com.quavinia.digitalfactory.appliGares.designsystem.theme.grey50
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine24
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine8
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLines48
import com.quavinia.digitalfactory.appliGares.designsystem.theme.maGareShapes
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXs
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.stationSecurity.SecurityItem

import kotlinx.coroutines.launch

/**
 * Expansion state lives only inside this function, so a caller can neither open or close a card
 * nor observe whether it is open.
 */
@Composable
fun DropdownCardItem(
    securityItem: SecurityItem,
    modifier: Modifier = Modifier,
) {
    // Starts false, so every card first appears collapsed; it is the only input for both the
    // body's visibility and the chevron's rotation target.
    val isExpanded = remember { mutableStateOf(false) }
    // Holds the chevron angle in degrees, kept in sync with isExpanded only by the header's click
    // handler.
    val rotation = remember { Animatable(0f) }
    // Animations launched in this scope are cancelled when the card leaves composition.
    val scope = rememberCoroutineScope()

    // Padding comes before border and background in the chain, so the spacingLg bottom gap lies
    // outside the outlined card and separates stacked cards; the card is at least 76 dp tall even
    // with a short title.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 76.dp)
            .wrapContentHeight()
            .padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = spacingLg,
            )
            .border(
                1.dp, grey50, maGareShapes.medium
            )
            .background(carbon_050)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = defaultRipple(),
                onClick = {}
            )
            .semantics { },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The flag is flipped before the coroutine starts, so the target read inside it already
        // sees the new state: collapsed to expanded gives 180f, expanded to collapsed gives 0f.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClick = {
                        isExpanded.value = !isExpanded.value
                        scope.launch {
                            // A new animateTo cancels one still running and starts from the
                            // current angle, so tapping again at 90 degrees returns to 0 over a
                            // full 500 ms, because a tween's duration does not scale with
                            // distance.
                            rotation.animateTo(
                                if (isExpanded.value) 180f else 0f,
                                animationSpec = tween(
                                    durationMillis = 500, // Animation duration in milliseconds
                                    easing = LinearEasing
                                )
                            )
                        }
                    }
                )
                .semantics { },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Left space
            Spacer(
                modifier = Modifier
                    .width(spacingLg)
            )
            // securityItem.id is used as a drawable resource ID, so it must name an existing
            // drawable; a null description marks the icon as decorative.
            Image(
                painter = painterResource(securityItem.id),
                modifier = Modifier
                    .padding(
                        vertical = spacingLg,
                        horizontal = 0.dp
                    )
                    .size(keyLines48),
                contentDescription = null,
            )
            // weight(1f) gives the title all width left after the fixed spacers and icons, which
            // pushes the chevron to the trailing edge however long the title is.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(spacingLg),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = securityItem.itemTitle,
                    color = blackCarbon,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            // Fixed gap so a long title never touches the chevron.
            Spacer(
                modifier = Modifier
                    .width(spacingLg)
            )
            // Reading rotation.value here makes each animation frame redraw the chevron; at 180
            // degrees the down arrow points up while the body is open.
            Image(
                painter = painterResource(id = R.drawable.floor_arrow_down),
                contentDescription = "",
                modifier = Modifier
                    .rotate(rotation.value)
                    .padding(
                        vertical = spacingLg,
                        horizontal = 0.dp
                    )
                    .size(keyLine24),
                colorFilter = ColorFilter.tint(blackCarbon)
            )
            // Trailing gap mirroring the leading spacer.
            Spacer(
                modifier = Modifier
                    .width(spacingLg)
            )
        }
        // While collapsed the body is not composed; it is added before the expand animation and
        // removed after the shrink animation ends.
        AnimatedVisibility(
            visible = isExpanded.value,
            enter = expandVertically(),
            exit = shrinkVertically(),
        ) {
            // Square top corners let the body join the header directly, and keyLine8 rounds only
            // its bottom corners.
            Column(
                modifier = Modifier
                    .background(Color.White)
                    .border(
                        1.dp, grey50, RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomEnd = keyLine8,
                            bottomStart = keyLine8
                        )
                    )
                    .padding(
                        top = spacingLg
                    )
                    .semantics {
                        // Accessibility services read the item's description from the body
                        // container.
                        contentDescription = securityItem.itemDescription
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The spacingXs top padding adds to the container's spacingLg top padding, so the
                // text sits below both.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = spacingLg,
                            top = spacingXs,
                            end = spacingLg,
                            bottom = spacingLg
                        ),
                    text = securityItem.itemDescription,
                    color = blackCarbon,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
    }
}
