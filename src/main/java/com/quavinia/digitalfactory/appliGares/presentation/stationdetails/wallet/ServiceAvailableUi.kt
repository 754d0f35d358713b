package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

/**
 * A service offered at a point of interest, by the name shown in its "good to know" list.
 */
data class ServiceAvailableUi(
    val name: String,
)
