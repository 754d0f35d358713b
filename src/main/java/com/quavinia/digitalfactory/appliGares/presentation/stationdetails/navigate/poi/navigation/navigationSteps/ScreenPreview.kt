package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps

import androidx.compose.ui.tooling.preview.Preview

/** The preview the navigation step screens are shown in: a whole phone screen (a multipreview annotation). */
@Preview(showSystemUi = true)
annotation class ScreenPreview
