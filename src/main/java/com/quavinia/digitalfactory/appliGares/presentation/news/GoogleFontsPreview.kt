package com.quavinia.digitalfactory.appliGares.presentation.news

import androidx.compose.ui.tooling.preview.Preview

/** The preview set the news composables are shown in (a multipreview annotation). */
@Preview(showBackground = true)
annotation class GoogleFontsPreview
