/*
 * Immutable UI data for one equipment item: label, localisation and status text.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

data class EquipmentDetailsUi(
    val label: String,
    val localisation: String,
    val status: String,
)
