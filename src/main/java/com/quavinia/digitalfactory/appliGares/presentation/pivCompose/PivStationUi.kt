/*
 * Holds one station's departure list plus a single access text string.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose

data class PivStationUi(
	val listDepart: List<DepartureStationPivUi>,
	val accessText: String,
)
