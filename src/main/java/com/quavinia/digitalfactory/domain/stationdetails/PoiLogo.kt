/*
 * Logo entry whose URL, type and estPrincipale flag all default to null.
 */
package com.quavinia.digitalfactory.domain.stationdetails

data class PoiLogo(
    val imageUrl: String? = null,
    val typeImage: String? = null,
    val estPrincipale: Boolean? = null,
)
