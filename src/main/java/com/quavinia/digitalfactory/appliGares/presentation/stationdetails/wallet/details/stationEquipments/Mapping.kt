/*
 * Converts domain station equipment into UI models field by field, with no filtering or defaults.
 * The top-level mapper runs every status count and equipment detail through the two smaller
 * mappers. List order and length are kept, so an empty list stays empty.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.stationEquipments

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.EquipmentDetailsUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StationEquipmentUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StatusCountUi
import com.quavinia.digitalfactory.domain.stations.getStationEquipment.EquipmentDetails
import com.quavinia.digitalfactory.domain.stations.getStationEquipment.StationEquipment
import com.quavinia.digitalfactory.domain.stations.getStationEquipment.StatusCount

internal fun StationEquipment.toStationEquipmentUi() = StationEquipmentUi(
    equipmentId = this.equipmentId,
    equipmentTitle = this.equipmentTitle,
    statusCount = this.statusCount.map { it.toStatusCountUi() },
    equipmentDetails = this.equipmentDetails.map { it.toEquipmentDetailsUi() },
)

/**
 * impactedEquipment is copied without any change.
 */
internal fun StatusCount.toStatusCountUi() = StatusCountUi(
    statusTitle = this.statusTitle,
    impactedEquipment = this.impactedEquipment
)

/**
 * status is carried across without conversion.
 */
internal fun EquipmentDetails.toEquipmentDetailsUi() = EquipmentDetailsUi(
    label = this.label,
    localisation = this.localisation,
    status = this.status,
)
