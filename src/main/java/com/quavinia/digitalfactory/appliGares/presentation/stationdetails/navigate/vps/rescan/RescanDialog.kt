/*
 * Shows a modal rescan prompt with an illustration, an explanatory message, a principal button to
 * start location and a cancel button. Back press and taps outside the card do not dismiss it, so
 * the user leaves through one of the two buttons. Each button runs its own handler and then
 * `onDismiss`, so the caller is expected to hide the dialog inside `onDismiss`. The dialog keeps
 * no state of its own; whether it is shown depends entirely on the caller.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.vps.rescan

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonContent
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonPrincipalComponent
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonTypeEnum
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine12
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine16
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine24

/**
 * UI component rescan alert dialog.
 * @param onDismiss : dismiss the dialog
 * @param onPositiveButtonClicked : positive button handler
 * @param onNegativeButtonClicked : negative button handler
 */
@Composable
fun RescanDialog(
    onDismiss: () -> Unit,
    onPositiveButtonClicked: () -> Unit,
    onNegativeButtonClicked: () -> Unit
) = Dialog(onDismissRequest = { onDismiss() }, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
    // The card spans the dialog's width and grows to fit its content, with an explicit white
    // container instead of the theme's surface color.
    Card(
            modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
            shape = MaterialTheme.shapes.medium,
            colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        // Children are centered horizontally. The padding is 16 on the sides and 24 on top, with a
        // smaller 12 at the bottom below the cancel button.
        Column(modifier = Modifier.padding(
                start = keyLine16,
                top = keyLine24,
                end = keyLine16,
                bottom = keyLine12
        ),
                horizontalAlignment = Alignment.CenterHorizontally){
            // The empty content description marks the image as decorative for accessibility
            // services, leaving the text below to carry the meaning. It is drawn at a fixed 145
            // dp.
            Image(painter = painterResource(R.drawable.image_vps_onboarding),
                    contentDescription = "", modifier = Modifier
                    .size(145.dp)
            )

            // rescan text
            Spacer(modifier = Modifier.height(keyLine24))
            // The rescan message is centered to match the centered column.
            Text(
                    text = stringResource(R.string.vps_txt_rescan),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
            )

            // start navigation button
            Spacer(modifier = Modifier.height(keyLine24))
            // The positive handler runs before `onDismiss`, so the caller can start location while
            // the dialog is still considered visible, and can clear its state afterwards.
            ButtonPrincipalComponent(
                    item = ButtonContent(
                            ButtonTypeEnum.PRINCIPAL,
                            stringResource(R.string.vps_start_location),
                            "",
                            null
                    ),
                    onItemClick = {
                        onPositiveButtonClicked()
                        onDismiss()
                    },
            )

            // cancel button
            Spacer(modifier = Modifier.height(keyLine12))
            // This is the secondary action: a full-width button with a white container. As with
            // the positive button, its handler runs before `onDismiss`.
            Button(
                    onClick = {
                        onNegativeButtonClicked()
                        onDismiss()
                    },
                    modifier = Modifier
                            .fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.White)
            ) {
                // The label uses the primary color so it stays readable on the white button.
                Text(
                        text = stringResource(id = R.string.vps_cancel),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelLarge,
                        color = MaterialTheme.colorScheme.primary
                )
            }
        }
    }
}
