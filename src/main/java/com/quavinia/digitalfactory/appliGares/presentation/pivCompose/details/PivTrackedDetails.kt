package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

/**
 * Contains details of a train, as the transporter name and the old station name
 */
data class PivTrackedDetails(
    val transporterName: String = "",
    val oldStation: String = ""
)
