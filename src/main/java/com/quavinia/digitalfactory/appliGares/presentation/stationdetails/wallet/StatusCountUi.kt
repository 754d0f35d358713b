/*
 * Pairs a status title with its equipment count, read by isEmpty.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

data class StatusCountUi(
    val statusTitle: String,
    val impactedEquipment: Int
)
