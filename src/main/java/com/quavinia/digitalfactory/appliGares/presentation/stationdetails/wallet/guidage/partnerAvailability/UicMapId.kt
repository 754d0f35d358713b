/*
 * Pairs a station's UIC code with its map id in the partner station table.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.partnerAvailability

internal data class UicMapId(
    val uic: String,
    val mapId: String
)
