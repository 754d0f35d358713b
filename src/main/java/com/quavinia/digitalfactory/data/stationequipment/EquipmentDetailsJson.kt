/*
 * Holds one equipment detail row as received from the server, where any field may be null.
 */
package com.quavinia.digitalfactory.data.stationequipment

data class EquipmentDetailsJson(
    val label: String?,
    val localisation: String?,
    val status: String?,
)
