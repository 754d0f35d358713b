/*
 * Sign details (id, title, description, appAndroid, website) are null by default, and the PoiLogo
 * list starts empty.
 */
package com.quavinia.digitalfactory.domain.stationdetails

data class PoiSign(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val appAndroid: String? = null,
    val website: String? = null,
    val logos: List<PoiLogo> = emptyList()
)
