/*
 * Fixed Dp constants, each named by its dp value, running from 2 dp to 180 dp.
 */
package com.quavinia.digitalfactory.appliGares.designsystem.theme

import androidx.compose.ui.unit.dp

val KeyLine2 = 2.dp
val keyLine4 = 4.dp
val keyLine5 = 5.dp
val keyLine6 = 6.dp
val keyLine8 = 8.dp
val KeyLine10 = 10.dp
val KeyLine11 = 11.dp
val KeyLine12 = 12.dp
val keyLines13 = 13.dp
val KeyLine14 = 14.dp
val keyLine16 = 16.dp
val keyLine18 = 18.dp
val keyLine20 = 20.dp
val KeyLine22 = 22.dp
val keyLine24 = 24.dp
val KeyLine30 = 30.dp
val KeyLine32 = 32.dp
val keyLine35 = 35.dp
val keyLine36 = 36.dp
val KeyLine38 = 38.dp
val keyLine40 = 40.dp
val keyLines48 = 48.dp
val keyLine50 = 50.dp
val KeyLine60 = 60.dp
val keyLine68 = 68.dp
val keyLine70 = 70.dp
val KeyLine80 = 80.dp
val KeyLine113 = 113.dp
val KeyLine132 = 132.dp
val KeyLine150 = 150.dp
val keyLine180 = 180.dp

/**
 * An alias of the 48 dp keyline rather than its own literal, so any change to keyLines48 also
 * changes this minimum size.
 */
val accessibilityRecommandedMinSize = keyLines48
