/*
 * Describes one station with location, map, rating and favorite data in mostly mutable fields. It
 * offers two mapType checks against Constants and a shared starting instance.
 */
package com.quavinia.digitalfactory.domain.stations

data class Station(
    var uic: String,
    var name: String
    ,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var imageUrl: String? = null,
    var mapType: String = "",
    var isMapAvailable: Boolean = false,
    val isMomentsAvailable: Boolean = false,
    val isPreOrderAvailable: Boolean = false,
    val isFavorite : Boolean = false,
    var distance: Double? = null,
    val transporters: List<Transporter>,
    var searchableName: String = "",
    var rating: Float,
    var reviews: Int,
    var poiCount: Int,
    var maGarePlusUrl: String?,
    var favoriteIndex : Int = -1,
    var lastConsultTime: Long = -1L,
    var whatsAppBotUrl : String
) {

    /**
     * This is an exact, case-sensitive match against Constants.VPS, so any other mapType returns
     * false.
     */
    fun isMapVps(): Boolean = mapType == Constants.VPS

    /**
     * True only when mapType equals Constants.PELLATRO. Every other value, including
     * PELLATRO_WITHIOUT_NAVIGATION, returns false.
     */
    fun isMapTelmeNo(): Boolean = mapType == Constants.PELLATRO

    companion object{
        /**
         * mapType keeps its default and so matches neither check. Coordinates and distance stay
         * null, and favoriteIndex and lastConsultTime stay -1.
         */
        val initialValue: Station = Station(
            uic = "",
            name = "",
            imageUrl = "",
            transporters = emptyList(),
            rating = 0f,
            reviews = 0,
            poiCount = 0,
            maGarePlusUrl = null,
            whatsAppBotUrl = ""
        )
    }


}
