/*
 * Groups one equipment's status counts and details; isEmpty inspects only the counts, and
 * initialValue is a blank starting value.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

data class StationEquipmentUi(
    val equipmentId: String,
    val equipmentTitle: String,
    val statusCount: List<StatusCountUi>,
    val equipmentDetails: List<EquipmentDetailsUi>
){
    /**
     * True when every count is zero, and also when statusCount is empty; counts 0 and 2 give
     * false.
     */
    fun isEmpty() = statusCount.all { it.impactedEquipment == 0 }

    companion object{
        /**
         * Blank strings and empty lists, so isEmpty() returns true for it.
         */
        val initialValue = StationEquipmentUi(
            equipmentId = "",
            equipmentTitle = "",
            statusCount = emptyList(),
            equipmentDetails = emptyList()
        )
    }
}
