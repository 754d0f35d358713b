/*
 * Service logo image data, with the same field shape as ImagesPoi.
 */
package com.quavinia.digitalfactory.ares.domain.stationDetails

data class LogoService(
    val imageUrl: String,
    val legende : String,
    val copyright : String,
    val typeImage : String,
    val estPrincipale: Boolean
)
