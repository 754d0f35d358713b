/*
 * Holds the spacing scale as Dp tokens: 0 dp, then 4 dp steps up to 32 dp, then 40 and 48 dp.
 */
package com.quavinia.digitalfactory.appliGares.designsystem.theme

import androidx.compose.ui.unit.dp

val spacingNone = 0.dp
val spacingXs = 4.dp
val spacingSm = 8.dp
val spacingMd = 12.dp
val spacingLg = 16.dp
val spacingXl = 20.dp
val spacing2Xl = 24.dp
val spacing3Xl = 28.dp
val spacing4XL = 32.dp
val spacing5XL = 40.dp
val spacing6XL = 48.dp
