package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a wallet component in the light and the dark theme.
 */
@Preview(name = "Light theme", showBackground = true)
@Preview(name = "Dark theme", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class ThemePreviews
