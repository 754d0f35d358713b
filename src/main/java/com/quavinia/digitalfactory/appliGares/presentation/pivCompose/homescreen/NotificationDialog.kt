/*
 * Shows a modal notification dialog: an icon, an optional title, a description, and two stacked
 * full-width action buttons. The composable holds no state. The caller decides when it is shown
 * and is expected to hide it in onDismiss. Each button calls onDismiss together with its own
 * callback, but in opposite orders: the positive button runs its callback first, while the
 * negative button dismisses first.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.homescreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonContent
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonPrincipalComponent
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonTypeEnum
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine12
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine16
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine24
import com.quavinia.digitalfactory.appliGares.designsystem.theme.mediumLabel

@Composable
fun NotificationDialog(
    title: String = "",
    description: String = "",
    positiveBtnText: String = "",
    negativeBtnText: String = "",
    onDismiss: () -> Unit,
    onPositiveButtonClicked: () -> Unit,
    onNegativeButtonClicked: () -> Unit,
    accessConfirmButtonText:String = "",
    accessDismissButtonText:String = "",
) {
    // Back press and outside taps are disabled, so the user closes the dialog through one of the
    // two buttons, and each of them calls onDismiss itself.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = false, dismissOnClickOutside = false
        ),
    ) {
        // The card spans the dialog's width and its height follows the content, with a white
        // container whatever the theme surface colour is.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = MaterialTheme.shapes.medium,
            colors = CardDefaults.cardColors(containerColor = Color.White),
        ) {
            // Padding arguments run start, top, end, bottom: 16 on both sides, 24 above the icon
            // and 12 below the negative button.
            Column(
                modifier = Modifier.padding(keyLine16, keyLine24, keyLine16, keyLine12),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    modifier = Modifier.wrapContentHeight(),
                    painter = painterResource(id = R.drawable.ic_dialog_notification),
                    contentDescription = ""
                )
                // An empty title drops both its spacer and its text, so only a single 24 gap
                // separates the icon from the description rather than two stacked gaps.
                if (title.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(keyLine24))
                    Text(
                        text = title,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                Spacer(modifier = Modifier.height(keyLine24))
                // Unlike the title, the description is always laid out, so an empty description
                // still leaves its text slot between two 24 spacers.
                Text(
                    text = description,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium
                )
                Spacer(modifier = Modifier.height(keyLine24))
                // The confirm action calls onPositiveButtonClicked before onDismiss, so that
                // callback runs while the caller still treats the dialog as shown.
                ButtonPrincipalComponent(
                    item = ButtonContent(
                        type = ButtonTypeEnum.PRINCIPAL,
                        text = positiveBtnText,
                        accessText = accessConfirmButtonText,
                        icon = null
                    ),
                    onItemClick = {
                        onPositiveButtonClicked()
                        onDismiss()
                    }
                )
                Spacer(modifier = Modifier.height(keyLine12))
                // The dismiss action calls onDismiss before onNegativeButtonClicked, the reverse
                // of the confirm button's order. Its white container blends with the white card,
                // so the coloured label is what marks it as a button.
                Button(
                    onClick = {
                        onDismiss()
                        onNegativeButtonClicked()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.White
                    ),
                ) {
                    // The semantics modifier sets the label's content description to
                    // accessDismissButtonText, while negativeBtnText stays the visible text.
                    Text(
                        text = negativeBtnText,
                        modifier = Modifier.semantics { contentDescription = accessDismissButtonText },
                        color = colorResource(id = R.color.colorSecondary),
                        style = mediumLabel
                    )
                }
            }
        }
    }
}
