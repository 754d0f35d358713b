/*
 * Groups one station's data into a data class with value equality: location strings, two flags, a
 * department, and lists of points of interest, moments and info.
 */
package com.quavinia.digitalfactory.ares.domain.stationDetails

import com.quavinia.digitalfactory.ares.domain.station.InfoStation

data class StationDetailsService (
    var uic: String,
    val nom: String,
    val adresse: String,
    val codePostal: String,
    val ville: String,
    val telephone: String,
    val latitude: String,
    val longitude: String,
    val isGoogleIndoor: Boolean,
    val isGP: Boolean,
    val numeroDepartement: String,
    val pointInteret: List<PointInteretService>,
    val departement: DepartementService,
    val moments: List<Moment>,
    val infoStation: List<InfoStation>
)
