package com.quavinia.digitalfactory.ares.presentation.common.tools.nao

/**
 * One station of the "satisfaction_stations" remote config array (read by Gson): the NAO site id,
 * the station and the survey notification it triggers.
 */
data class SatisfactionStation(
    val id: String,
    val uic: String,
    val stationName: String,
    val url: String,
    val title: String,
    val content: String
)
