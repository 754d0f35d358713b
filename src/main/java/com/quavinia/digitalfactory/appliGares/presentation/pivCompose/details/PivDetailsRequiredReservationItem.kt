/*
 * Renders a bordered, single-line banner saying a reservation is required, as one item of the
 * details lazy list. It appears only when the shared view state is Success or NetworkRestored and
 * the payload's reservationType string is non-empty; otherwise nothing is composed. Accessibility
 * services see the whole row as a single node that carries its own description instead of the icon
 * and label.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.designsystem.theme.BlackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.MaGareShapes
import com.quavinia.digitalfactory.appliGares.designsystem.theme.MediumLabel
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXs
import com.quavinia.digitalfactory.ares.commons.tools.nothing

class PivDetailsRequiredReservationItem(private val viewState: State<UiState<PivDetailsUi>>) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        if (viewState.value is UiState.Success || viewState.value is UiState.NetworkRestored) {
            // Takes the payload from whichever of the two states matched the outer check, trying
            // Success first.
            val viewData =
                (viewState.value as? UiState.Success<PivDetailsUi>)?.data ?: (viewState.value as? UiState.NetworkRestored<PivDetailsUi>)?.data

            // Comparing to true folds three cases into the same no-banner branch: a null payload,
            // a null reservationType and an empty string.
            if (viewData?.reservationType?.isNotEmpty() == true) {
                val reservationMessage = stringResource(R.string.required_reservation_title)
                val shape = MaGareShapes
                    .medium
                // Resolved here: the semantics block is not a composable context
                val accessDescription = stringResource(R.string.required_reservation_access)
                // Modifier order matters here. The first padding spaces the banner from the list
                // edges and the item above. The border is then drawn around the full width, and
                // the second padding sits inside the border. clearAndSetSemantics drops the
                // children's semantics, so only accessDescription is announced.
                Row(
                    modifier = Modifier
                        .padding(
                            start = spacingLg,
                            top = spacingLg,
                            end = spacingLg,
                        )
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .border(
                            width = 1.dp,
                            color = BlackCarbon,
                            shape = shape,
                        )
                        .padding(horizontal = spacingLg, vertical = spacingSm)
                        .clearAndSetSemantics { contentDescription = accessDescription },
                    horizontalArrangement = Arrangement.spacedBy(spacingXs),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The null description leaves the icon without its own semantics; the
                    // row-level description already covers it.
                    Image(
                        painter = painterResource(R.drawable.required_reservation_ic),
                        contentDescription = null,
                        modifier = Modifier.size(28.dp)
                    )
                    // The label stays on one line and is cut with an ellipsis when it is wider
                    // than the space left after the icon and the spacedBy gap.
                    Text(
                        modifier = Modifier.padding(vertical = spacingLg),
                        text = reservationMessage,
                        color = BlackCarbon,
                        style = MediumLabel,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                    )
                }
            }
        } else {
            nothing
        }
    }
}
