/*
 * Shows the good-to-know section heading in blackCarbon with the bodyLarge style; unlike the
 * emplacement title, it sets no separate spoken label.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.typography

@Composable
fun RowScope.goodToKnowTitle() {
    Text(
        text = stringResource(id = R.string.good_to_know_title),
        modifier =
            Modifier.semantics(mergeDescendants = true) {
                // Merges the title into a single accessibility node.
            },
        color = blackCarbon,
        style = typography.bodyLarge,
    )
}
