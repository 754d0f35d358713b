/*
 * Bundles a background drawable and its color int with a text, its color int and an accessText
 * string.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping

import android.graphics.drawable.Drawable

data class TrafficPivStatus(
    val background: Drawable,
    val backgroundColor: Int,
    val text: String,
    val textColor: Int,
    val accessText: String,
)
