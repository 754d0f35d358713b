/*
 * Defines the Material 3 shape scale, whose corner radii double at each step from 4 dp (small) to
 * 32 dp (extraLarge).
 */
package com.quavinia.digitalfactory.appliGares.designsystem.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

val MaGareShapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(8.dp),
    large = RoundedCornerShape(16.dp),
    extraLarge = RoundedCornerShape(32.dp)
)
