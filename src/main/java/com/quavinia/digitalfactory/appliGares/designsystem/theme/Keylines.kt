package com.quavinia.digitalfactory.appliGares.designsystem.theme

import androidx.compose.ui.unit.dp

val KeyLine2 = 2.dp
val KeyLine4 = 4.dp
val KeyLine5 = 5.dp
val KeyLine6 = 6.dp
val KeyLine8 = 8.dp
val KeyLine10 = 10.dp
val KeyLine11 = 11.dp
val KeyLine12 = 12.dp
val KeyLines13 = 13.dp
val KeyLine14 = 14.dp
val KeyLine16 = 16.dp
val KeyLine18 = 18.dp
val KeyLine20 = 20.dp
val KeyLine22 = 22.dp
val KeyLine24 = 24.dp
val KeyLine30 = 30.dp
val KeyLine32 = 32.dp
val KeyLine35 = 35.dp
val KeyLine36 = 36.dp
val KeyLine38 = 38.dp
val KeyLine40 = 40.dp
val KeyLines48 = 48.dp
val KeyLine50 = 50.dp
val KeyLine60 = 60.dp
val KeyLine68 = 68.dp
val KeyLine70 = 70.dp
val KeyLine80 = 80.dp
val KeyLine113 = 113.dp
val KeyLine132 = 132.dp
val KeyLine150 = 150.dp
val KeyLine180 = 180.dp

/**
 * 48dp is the usual Android minimum touch-target size. This refers to KeyLines48, so changing that
 * value also changes this minimum.
 */
val AccessibilityRecommandedMinSize = KeyLines48
