/*
 * Holds optional styling values for a card; every field defaults to null except pictoColor, which
 * defaults to an empty string, so a CardPresentation can be built with no arguments.
 */
package com.quavinia.digitalfactory.domain.stationdetails

data class CardPresentation(
    val txtColor: String? = null,
    val tagTxtColor: String? = null,
    val borderColor: String? = null,
    val bgImage: String? = null,
    val modalBgImage: String? = null,
    val defaultBgColor: String? = null,
    val iconUrl: String? = null,
    val pictoColor: String = "",
    val closeBtnImage: String? = null
)
