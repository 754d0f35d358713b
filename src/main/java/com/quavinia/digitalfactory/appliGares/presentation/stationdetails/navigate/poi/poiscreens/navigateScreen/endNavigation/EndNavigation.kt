/*
 * Renders a centered panel with a heading from a string resource, the destination title, an
 * optional subtitle and an OK button whose tap is handed back to the caller through
 * onEndNavigationClick. On first composition it collapses the host bottom sheet through
 * setBottomSheetExpanded(false). It then asks EndNavigationViewModel to log the display, passing
 * the raw title. The title is shown only after its "[|]" sequences are rewritten.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.endNavigation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonContent
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonPrincipalComponent
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonTypeEnum
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine16
import com.quavinia.digitalfactory.appliGares.designsystem.theme.typography
import com.quavinia.digitalfactory.appliGares.designsystem.theme.xxsLabel

@Composable
fun EndNavigation(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    onEndNavigationClick: () -> Unit,
    setBottomSheetExpanded: (Boolean) -> Unit,
    viewmodel: EndNavigationViewModel = hiltViewModel()
) {
    // Keyed on Unit, this effect runs once when EndNavigation enters composition and is not re-run
    // on recomposition, so the sheet collapse and the analytics call happen once per display even
    // if title or subtitle later change.
    LaunchedEffect(Unit) {
        setBottomSheetExpanded(false)
        // The view model receives the title before the display rewrite below, so analytics sees
        // any "[|]" sequences unchanged.
        viewmodel.onEndNavigationDisplayed(title)
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = keyLine16, top = keyLine16, end = keyLine16),
            text = stringResource(R.string.navigation_arrived_title),
            color = blackCarbon,
            style = typography.headlineSmall,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(keyLine16))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = keyLine16, end = keyLine16),
            text = title.replace("[|]", "/"),
            color = blackCarbon,
            style = typography.headlineMedium,
            textAlign = TextAlign.Center
        )
        // With a null subtitle no row is added, and the spacer below follows the title directly.
        if (subtitle != null) {
            Text(
                text = subtitle,
                color = blackCarbon,
                style = xxsLabel
            )
        }
        Spacer(modifier = Modifier.height(keyLine16))
        // The tap reaches the caller through onItemClick, which calls onEndNavigationClick; the
        // onClickAction given to ButtonContent does nothing.
        ButtonPrincipalComponent(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = keyLine16, end = keyLine16),
            item = ButtonContent(
                type = ButtonTypeEnum.GENERIC,
                text = stringResource(R.string.button_ok),
                accessText = stringResource(R.string.button_ok),
                icon = R.drawable.ic_check,
                onClickAction = {}
            ),
            onItemClick = { onEndNavigationClick() },
            align = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(keyLine16))
    }
}
