/*
 * Renders an itinerary-calculation error as a full-width padded column holding one row, with the
 * error text beside a leave button drawn in a red color resource. The button calls onQuitClick
 * directly, so the caller decides what quitting does. A preview renders the component with empty
 * callbacks.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonContent
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonPrincipalComponent
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonTypeEnum

@Composable
fun ErrorNavigationState(
    modifier: Modifier = Modifier,
    onQuitClick: () -> Unit,
    onRetry: () -> Unit
) {
    // The caller's modifier is applied before the fill and padding, and children are separated by
    // 10dp vertical gaps and centered horizontally.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.End),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weights 2 and 1 split the row's width left after the 10dp gap, so a 310dp row gives
            // the text 200dp and the button 100dp.
            Text(
                text = stringResource(R.string.itinerary_calculation_error),
                modifier = Modifier
                    .weight(2f)
            )
            // ButtonContent receives the leave label twice, a null and an empty lambda, while the
            // click reaches the caller through onQuitClick, the last argument.
            ButtonPrincipalComponent(
                Modifier.weight(1f),
                ButtonContent(
                    ButtonTypeEnum.GENERIC,
                    stringResource(R.string.leave_button_text),
                    stringResource(R.string.leave_button_text),
                    null,
                    {}
                ),
                colorResource(R.color.redHeart),
                onQuitClick
            )
        }
        Spacer(Modifier.width(6.dp))
    }
}

@Preview
@Composable
fun ErrorNavigationStatePreview() {
    ErrorNavigationState(
        onQuitClick = {},
        onRetry = {}
    )
}
