/*
 * Holds one equipment entry's label, localisation and status as plain strings.
 */
package com.quavinia.digitalfactory.domain.stations.getStationEquipment

data class EquipmentDetails(
    val label: String,
    val localisation: String,
    val status: String
)
