package com.quavinia.digitalfactory.appliGares.presentation.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.quavinia.digitalfactory.appliGares.R

// Content of the onboarding page's button
internal val onBoardingButtonContent: @Composable (RowScope.() -> Unit) = {
    Text(
        stringResource(R.string.onboarding_text_button),
        color = Color.White,
        style = MaterialTheme.typography.titleMedium
    )
}
