/*
 * Turns the nullable response models into domain objects that hold no nulls. toStationEquipment
 * maps each nested status and detail entry through the two smaller mappers below.
 */
package com.quavinia.digitalfactory.data.stationequipment

import com.quavinia.digitalfactory.domain.stations.getStationEquipment.EquipmentDetails
import com.quavinia.digitalfactory.domain.stations.getStationEquipment.StationEquipment
import com.quavinia.digitalfactory.domain.stations.getStationEquipment.StatusCount

fun StationEquipmentJson.toStationEquipment() = StationEquipment(
    equipmentId = equipmentId ?: "",
    equipmentTitle = equipmentTitle ?: "",
    statusCount = statusCount?.map { it.toStatusCount() } ?: emptyList(),
    equipmentDetails = equipmentDetails?.map { it.toEquipmentDetails() } ?: emptyList(),
)

fun StatusCountJson.toStatusCount() = StatusCount(
    statusTitle = statusTitle ?: "",
    impactedEquipment = impactedEquipment ?: 0,
)

fun EquipmentDetailsJson.toEquipmentDetails() = EquipmentDetails(
    label = label ?: "",
    localisation = localisation ?: "",
    status = status ?: "",
)
