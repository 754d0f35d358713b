package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.topBar

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a station component in light and dark mode, upright and in landscape.
 */
@Preview(name = "Light", showBackground = true)
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "Landscape", showBackground = true, device = "spec:width=891dp,height=411dp")
annotation class PreviewStationDarkLightOrientation
