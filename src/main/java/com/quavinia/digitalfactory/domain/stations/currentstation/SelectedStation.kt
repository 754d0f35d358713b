/*
 * Describes a chosen station by its uic, name and map type.
 */
package com.quavinia.digitalfactory.domain.stations.currentstation

data class SelectedStation(
    val stationUic: String,
    val stationName: String,
    val stationMapType: String
) {
    companion object {
        /**
         * This is a shared placeholder instance in which every field is an empty string rather
         * than null.
         */
        val initialValue: SelectedStation = SelectedStation(stationUic = "", stationName = "", stationMapType = "")
    }
}
