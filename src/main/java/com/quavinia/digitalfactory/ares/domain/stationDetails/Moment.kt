/*
 * Holds a moment's descriptive fields and its list of PointInteretService entries; only uic can be
 * reassigned after construction.
 */
package com.quavinia.digitalfactory.ares.domain.stationDetails

data class Moment(
    val id: Int,
    val name: String,
    val description: String,
    val momentImageUrl: String,
    val categoryGroupName: String,
    val isGrouped: Boolean,
    var uic: String,
    val poiList: List<PointInteretService>
)
