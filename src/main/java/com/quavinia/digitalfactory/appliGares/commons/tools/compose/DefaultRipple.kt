package com.quavinia.digitalfactory.appliGares.commons.tools.compose

import androidx.compose.foundation.Indication
import androidx.compose.material3.ripple
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * The ripple the app's clickables show: material3's ripple, bounded unless told otherwise.
 */
fun defaultRipple(
    bounded: Boolean = true,
    radius: Dp = Dp.Unspecified,
    color: Color = Color.Unspecified,
): Indication = ripple(bounded, radius, color)
