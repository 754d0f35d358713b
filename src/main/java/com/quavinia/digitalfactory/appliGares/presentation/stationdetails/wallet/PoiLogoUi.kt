/*
 * References one logo image of a point of interest and flags whether it is the principal one.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

data class PoiLogoUi(
    val imageUrl: String,
    val typeImage: String,
    val isPrincipal: Boolean,
)
