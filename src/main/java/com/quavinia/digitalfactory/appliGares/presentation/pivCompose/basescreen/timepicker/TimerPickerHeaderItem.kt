/*
 * Draws the header of the time picker list: a close button pinned to the top-right corner, stacked
 * over a column that holds a centered title and subtitle, both read from string resources. The
 * class is a composable function type over LazyItemScope, so an instance carries its two
 * constructor values and can be passed as item content. Tapping the button runs the caller's
 * onHide callback, and its spoken label is the iconCloseAccess string.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basescreen.timepicker

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.CustomCloseButton
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackTintColor
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine10
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine24
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine30
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacing4XL
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm

/**
 * Only the dismiss callback and the close button's accessibility label come from outside; all
 * text, colors and spacing come from resources and theme tokens.
 */
class TimerPickerHeaderItem(private val onHide: () -> Unit, private val iconCloseAccess: String) :
    @Composable (LazyItemScope) -> Unit {
    @Composable
    override operator fun invoke(itemScope: LazyItemScope) {
        // In the Box, each child sets its own alignment, so the contentAlignment here applies only
        // to children without an align modifier.
        Box(contentAlignment = Alignment.TopStart) {
            // The semantics block gives the icon-only button a contentDescription taken from
            // iconCloseAccess, so screen readers announce that label.
            CustomCloseButton(
                onDismiss = onHide,
                iconId = R.drawable.btn_cancel,
                modifier = Modifier
                    .align(alignment = Alignment.TopEnd)
                    .semantics {
                        contentDescription =
                            iconCloseAccess
                    },
            )
            // Because the button and the column share the Box, the 23.dp top padding moves the
            // text below the top edge, where the button is drawn.
            Column(
                modifier = Modifier
                    .padding(top = 23.dp)
                    .align(alignment = Alignment.TopCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The start and end paddings use different theme tokens, so the text is centered
                // within the padded width rather than the full width; focusable lets focus stop on
                // the title.
                Text(
                    text = stringResource(id = R.string.piv_time_picker_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = keyLine30, end = spacingLg, bottom = spacingSm)
                        .focusable().semantics { contentDescription = "" },
                    color = blackCarbon,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineMedium,
                )

                // The subtitle uses a lighter tint and a smaller style than the title, and its
                // keyLine10 bottom padding sets the gap below the header.
                Text(
                    text = stringResource(id = R.string.piv_time_picker_subtitle),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = spacing4XL, end = keyLine24, bottom = keyLine10)
                        .focusable().semantics { contentDescription = "" },
                    color = blackTintColor,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
        }
    }
}
