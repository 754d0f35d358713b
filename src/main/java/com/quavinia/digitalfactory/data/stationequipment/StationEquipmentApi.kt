/*
 * Declares the Retrofit endpoint that fetches the equipment status for one station.
 */
package com.quavinia.digitalfactory.data.stationequipment

import retrofit2.http.GET
import retrofit2.http.Path

interface StationEquipmentApi {

    /**
     * The uic argument fills the path segment, and a non-success response throws instead of
     * returning a list.
     */
    @GET("/API/Equipment/EquipmentStatus/{uic}")
    suspend fun getStationEquipmentByUic(@Path("uic") uic: String): List<StationEquipmentJson>
}
