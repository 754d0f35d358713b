package com.quavinia.digitalfactory.appliGares.commons.tools.compose

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign

/**
 * Affiche une boite de dialogue contenant deux boutons.
 *
 * @param onDismissRequest Lambda pour fermer la boîte de dialogue.
 * @param onConfirmation Lambda pour confirmer l'action de la boîte de dialogue.
 * @param dialogTitle Titre de la boîte de dialogue.
 * @param dialogText Texte de la boîte de dialogue.
 * @param icon Icône facultative à afficher dans la boîte de dialogue.
 * @param confirmButtonText Texte du bouton de confirmation.
 * @param dismissButtonText Texte du bouton de dismiss.
 * @param accessConfirmButtonText Texte du bouton de confirmation pour l'accessibilité.
 * @param accessDismissButtonText Texte du bouton de dismiss pour l'accessibilité.
 * @param accessDialogTitleText (s'il y a un titre différent pour l'accessibilité de celui à l'écran) Texte à utiliser comme accessibilité sur le titre de la dialogue.
 * @param accessDialogDescText (s'il y a description différent pour l'accessibilité de celui à l'écran) Texte à utiliser comme accessibilité sur la description de la dialogue.
 */
@Composable
fun GCAlertDialog(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
    dialogTitle: String,
    dialogText: String,
    confirmButtonText: String,
    dismissButtonText: String,
    accessConfirmButtonText: String,
    accessDismissButtonText: String,
    icon: ImageVector? = null,
    accessDialogTitleText: String? = null,
    accessDialogDescText: String? = null,
) {
    // Back press, a tap outside and the dismiss button all call onDismissRequest. The dialog never
    // hides itself, even on confirmation, so the caller must stop showing it in both callbacks.
    AlertDialog(
        onDismissRequest = { onDismissRequest() },
        confirmButton = {
            TextButton(
                onClick = { onConfirmation() },
            ) { Text(confirmButtonText, modifier = Modifier.semantics { contentDescription = accessConfirmButtonText }) }
        },
        dismissButton = {
            TextButton(
                onClick = { onDismissRequest() },
            ) { Text(dismissButtonText, modifier = Modifier.semantics { contentDescription = accessDismissButtonText }) }
        },
        icon = {
            icon?.let {
                // With a null icon this slot emits nothing and no icon space is drawn.
                Icon(
                    it,
                    contentDescription = "Icon"
                )
            }
        },
        title = {
            Text(
                text = dialogTitle,
                modifier = Modifier.semantics {
                    // Setting contentDescription replaces what a screen reader announces for the
                    // title. It is set only when accessDialogTitleText is not null, so with null
                    // the visible dialogTitle is read as is.
                    accessDialogTitleText?.let {
                        contentDescription = it
                    }
                },
                textAlign = TextAlign.Center
            )
        },
        text = {
            Text(
                text = dialogText,
                modifier = Modifier.semantics {
                    // Same rule for the body: with a null accessDialogDescText, dialogText itself
                    // is announced.
                    accessDialogDescText?.let { contentDescription = it }
                })
        }
    )
}
