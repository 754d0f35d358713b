/*
 * Renders a right-aligned version line and, once it has been tapped four times, fetches the device
 * id from the SFMCSdk registration manager and shows it below. The tap count, the reveal flag and
 * the fetched id all live in MutableState objects supplied by the caller, so they last only as
 * long as the caller keeps those objects. Taps advance the counter, the flag switches on the fetch
 * effect, and the fetched id brings in the second Text.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXs

class SettingsVersionItem(
    private val versionName: String,
    private val displayDeviceText: MutableState<Boolean>,
    private val deviceIdState: MutableState<String?>,
    private val clicks: MutableIntState,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {

        Text(
            text = stringResource(id = R.string.version, versionName),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    end = spacingXs,
                )
                .clickable {
                    // Four taps on the version reveal the device id
                    clicks.intValue++
                    if (clicks.intValue == 4) {
                        // Example: taps raise clicks to 1, 2 and 3, then 4, which sets the flag
                        // and resets the counter to 0. Later taps only set the flag again, because
                        // nothing here clears it.
                        displayDeviceText.value = true
                        clicks.intValue = 0
                    }
                },
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.titleSmall.copy(
                fontFamily = FontFamily(Font(R.font.avenir_std_book))
            )
        )
        if (displayDeviceText.value) {

            // Because it is keyed on Unit, the fetch runs once each time this branch enters
            // composition, not on every recomposition.
            LaunchedEffect(Unit) {
                SFMCSdk.requestSdk { sdk ->
                    sdk.mp {
                        // Writing the state from the callback recomposes this item, so the id text
                        // below appears.
                        deviceIdState.value = it.registrationManager.deviceId
                        Log.d("deviceIdState.valueb--> ", it.registrationManager.deviceId.toString())
                    }
                }
            }
            // Until the id arrives, or if it stays null, only the version line is shown.
            deviceIdState.value?.let { deviceId ->
                Text(
                    text = stringResource(id = R.string.device_id, deviceId),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            end = spacingXs,
                        ),
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.titleSmall.copy(
                        fontFamily = FontFamily(Font(R.font.avenir_std_book))
                    )
                )
            }
        }
    }
}
