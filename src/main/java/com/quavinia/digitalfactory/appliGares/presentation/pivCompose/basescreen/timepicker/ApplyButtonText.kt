/*
 * Renders an apply button's label as centered, localized apply text in the medium label style. Its
 * accessibility description comes from the constructor, so screen readers announce that string
 * instead of the visible text.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basescreen.timepicker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.mediumLabel

class ApplyButtonText(private val applyBtnAccess: String) {

    /**
     * As a RowScope extension operator, an instance is called like a function, for example
     * applyButtonText(), and only inside a Row content lambda.
     */
    @Composable
    operator fun RowScope.invoke() {
        Text(
            modifier = Modifier.semantics { contentDescription = applyBtnAccess },
            text = stringResource(R.string.apply_text),
            style = mediumLabel,
            textAlign = TextAlign.Center,
        )
    }

}
