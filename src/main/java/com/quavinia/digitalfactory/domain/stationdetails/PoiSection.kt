/*
 * POI section grouping Transport entries under a sub-category id; every field is required.
 */
package com.quavinia.digitalfactory.domain.stationdetails

data class PoiSection(
    val id: String,
    val name: String,
    val subCategoryId: String,
    val transports: List<Transport>,
)
