/*
 * Image entry whose properties are all nullable, with estPrincipale defaulting to false.
 */
package com.quavinia.digitalfactory.domain.stationdetails

data class Images (
    val imageUrl : String? = null,
    val typeImage : String? = null,
    val estPrincipale : Boolean? = false,
)
