/*
 * Wraps one Presentation, giving a station's transporter its display data.
 */
package com.quavinia.digitalfactory.domain.stations

data class Transporter(
    val presentation: Presentation
)
