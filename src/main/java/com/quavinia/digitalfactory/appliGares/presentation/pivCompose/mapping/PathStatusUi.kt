/*
 * Immutable value pairing a label, a Compose color and a drawable resource id for showing a
 * status.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class PathStatusUi(val label: String, val color: Color, @DrawableRes val icon: Int)
