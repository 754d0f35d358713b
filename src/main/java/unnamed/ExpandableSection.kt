/*
 * Renders a full-width clickable header row with a bold title and an arrow icon that animates
 * between 0 and 180 degrees as the expanded flag changes. The caller owns that flag: a tap only
 * reports its negation through onExpandToggle, and the arrow turns once the new value comes back.
 * Accessibility services get one heading with a combined title-and-state description.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.defaultRipple
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.bodyMediumHeavy

/**
 * The header of an expandable section.
 *
 * Consists of one bold title string and an arrow that rotates when the panel expands.
 *
 * @param title Text of the expandable header
 * @param expanded Whether this expandable panel is expanded
 * @param onExpandToggle Function called when the panel should expand or collapse
 * @param modifier The modifier to be applied to the expandable panel header
 */
@Composable
fun ExpandableSectionHeader(
    title: String,
    expanded: Boolean,
    onExpandToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered once, so only the first composition sets the start angle; later changes reach it
    // through the effect below.
    val rotation = remember {
        Animatable(initialValue = if (expanded) 180f else 0f)
    }
    val accessibilityExpanded: Int = if (expanded) {
        R.string.accessibility_expanded
    } else {
        R.string.accessibility_collapsed
    }
    // Formats the panel text with the title first and the localized expanded or collapsed label
    // second.
    val contentDescriptionText = stringResource(
        R.string.accessibility_expandable_panel,
        title,
        stringResource(accessibilityExpanded),
    )
    // Restarts on each flag change, cancelling a turn in progress; every turn lasts 500 ms from
    // the current angle, so collapsing at 90 degrees still takes 500 ms.
    LaunchedEffect(expanded) {
        rotation.animateTo(
            targetValue = if (expanded) 180f else 0f,
            animationSpec = tween(
                durationMillis = 500,
                easing = LinearEasing,
            ),
        )
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = defaultRipple(),
                onClick = { onExpandToggle(!expanded) },
            )
            .clearAndSetSemantics {
                // Clearing child semantics keeps the title from being read separately from this
                // heading.
                heading()
                contentDescription = contentDescriptionText
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight gives the title all width left beside the 24 dp arrow.
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            style = bodyMediumHeavy,
        )
        // No own description, since the row's text already states expanded or collapsed.
        Image(
            modifier = Modifier
                .rotate(rotation.value)
                .size(24.dp),
            colorFilter = ColorFilter.tint(blackCarbon),
            painter = painterResource(R.drawable.piv_arrow_down),
            contentDescription = null,
        )
    }
}
