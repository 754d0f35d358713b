/*
 * Immutable record of one service: its kind, category, URL and POI strings.
 */
package com.quavinia.digitalfactory.ares.domain.essentials.service

data class EssentialService(
    val title: String,
    val type: EssentialServiceType,
    val category: String,
    val serviceUrl: String,
    val poiList: List<String>
)
