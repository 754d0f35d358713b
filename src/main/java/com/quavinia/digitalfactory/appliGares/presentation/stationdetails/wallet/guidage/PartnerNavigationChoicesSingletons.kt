/*
 * Holds composable lambdas as properties of a single object, so each lambda is created once and
 * the same instance is handed to every caller. Two of them supply pieces for a bottom sheet and
 * its button: a tinted drag handle and a centred label. The other two render CheckBoxMemorize and
 * PartnerNavigationChoiceModalContent with fixed arguments and no-op callbacks.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carbon_500
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.designsystem.theme.typography
import com.quavinia.digitalfactory.domain.navigationchoices.repo.NavigationChoice

object PartnerNavigationChoicesSingletons {
    /**
     * Replaces the default drag handle colour with carbon_500.
     */
    val dragHandle: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle(
            color = carbon_500
        )
    }
    /**
     * fillMaxWidth together with TextAlign.Center keeps the label centred across the whole button
     * row, with spacingSm above and below.
     */
    val understoodButtonContent: @Composable RowScope.() -> Unit = {
        Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = spacingSm, bottom = spacingSm),
        text = stringResource(R.string.navigation_choice_understood),
        style = typography.bodyMedium,
        textAlign = TextAlign.Center
    )}
    /**
     * The toggle callback does nothing, so interacting with this checkbox has no effect.
     */
    val checkBoxMemorizeSample: @Composable () -> Unit = {
        CheckBoxMemorize(
            stationName = "",
            onToggleMemoriseBox = {}
        )
    }
    /**
     * Fixed station name, three choices and NavigationChoice.NONE; the three trailing callbacks
     * are no-ops.
     */
    val modalContentSample: @Composable () -> Unit = {
        PartnerNavigationChoiceModalContent(
            stationName = "Gare du Nord",
            navigationChoicesAvailable =
            listOf(
                NavigationChoice.STREETNAV_NAVIGATION,
                NavigationChoice.IN_APP_NAVIGATION,
                NavigationChoice.EVILITY_NAVIGATION
            ),
            NavigationChoice.NONE,
            {},
            {},
            {}
        )
    }
}
