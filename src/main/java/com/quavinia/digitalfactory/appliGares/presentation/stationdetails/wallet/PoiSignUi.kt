/*
 * Describes a point-of-interest sign: title, description, Android app and website text, plus
 * optional logos.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

data class PoiSignUi(
    val id: String,
    val title: String,
    val description: String,
    val appAndroid: String,
    val website: String,
    val logos: List<PoiLogoUi> = emptyList(),
)
