package com.quavinia.digitalfactory.appliGares.presentation.widget.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carbon_600
import com.quavinia.digitalfactory.appliGares.designsystem.theme.typography

// Label of the cancel button in the widget filter chooser.
internal val cancelButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.btn_cancel),
        color = carbon_600,
        style = typography.titleMedium,
    )
}
