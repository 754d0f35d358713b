/*
 * Renders the navigation-start label as a themed Text, declared on RowScope so it can only be
 * called inside a Row, such as a button's content.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.vps.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.background_bottom
import com.quavinia.digitalfactory.appliGares.designsystem.theme.typography

/**
 * Takes no parameters: the label, the small title style and the background_bottom color are all
 * fixed here.
 */
@Composable
fun RowScope.VpsOnboardingNavStartText() = Text(
    text = stringResource(R.string.btn_vps_nav_start),
    style = typography.titleSmall,
    color = background_bottom
)
