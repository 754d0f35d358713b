package com.quavinia.digitalfactory.appliGares.presentation.tooltip

import androidx.compose.ui.tooling.preview.Preview

/** The preview set the tooltip composables are shown in (a multipreview annotation). */
@Preview(showBackground = true)
annotation class FloatyPreview
