/*
 * A transporter's colour codes, type and label, stored as JSON inside station rows.
 */
package com.quavinia.digitalfactory.data.station.local.station

data class PresentationEntity(
    var colorCode: String,
    var textColorCode: String,
    var type: String,
    var label: String
)
