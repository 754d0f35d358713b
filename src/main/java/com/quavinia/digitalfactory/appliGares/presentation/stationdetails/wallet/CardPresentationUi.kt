/*
 * Holds the styling for one wallet card: Compose colors for text, tags, border and background,
 * plus image and icon references kept as strings.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

import androidx.compose.ui.graphics.Color

/**
 * pictoColor stays a String, unlike the other colors, which are Compose Color values.
 */
data class CardPresentationUi(
    val txtColor: Color,
    val tagTxtColor: Color,
    val borderColor: Color,
    val bgImage: String,
    val modalBgImage: String,
    val defaultBgColor: Color,
    val iconUrl: String,
    val pictoColor: String,
    val closeBtnImage: String,
)
