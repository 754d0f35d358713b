/*
 * Names one website link and holds the action run when it is clicked.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models

data class PoiWebSites(
    val name: String,
    val url: String,
    val onItemClick: () -> Unit,
)
