/*
 * Immutable pair of transporter name and old station, both defaulting to empty strings.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

data class TrackingInfo(
    val transporterName: String = "",
    val oldStation: String = ""
)
