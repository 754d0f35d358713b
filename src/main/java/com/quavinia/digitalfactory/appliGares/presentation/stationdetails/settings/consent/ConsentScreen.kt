package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.consent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quavinia.digitalfactory.appliGares.R

// Label shown inside the cookie consent button
internal val consentCookieButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.consent_btn_cookie_title),
        style = MaterialTheme.typography.titleMedium
    )
}
