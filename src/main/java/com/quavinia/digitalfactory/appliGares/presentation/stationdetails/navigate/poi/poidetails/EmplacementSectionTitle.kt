/*
 * Shows the emplacement section heading in blackCarbon with the bodyLarge style, and gives
 * accessibility services a spoken label taken from a second string resource rather than the
 * visible text.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.typography

@Composable
fun RowScope.emplacementSectionTitle() {
    // The context is read here, during composition, because the semantics lambda is not composable
    // and stringResource cannot be called inside it; getString on the captured context resolves
    // the spoken label.
    val context = LocalContext.current
    Text(
        text = stringResource(id = R.string.emplacement_section),
        modifier = Modifier.semantics { contentDescription = context.getString(R.string.emplacement_section_access) },
        color = blackCarbon,
        style = typography.bodyLarge,
    )
}
