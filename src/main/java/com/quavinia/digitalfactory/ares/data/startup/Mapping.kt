/*
 * Converts stream versions between their domain, Realm and JSON forms, and turns category JSON
 * into the domain category.
 */
package com.quavinia.digitalfactory.ares.data.startup

import com.quavinia.digitalfactory.ares.data.stationDetails.CategoryJson
import com.quavinia.digitalfactory.ares.domain.station.Category
import com.quavinia.digitalfactory.ares.domain.station.StreamVersion

fun StreamVersion.toStreamVersionEntity(): StreamVersionEntity {
    // Nulls become "" because the entity's required primary key and md5 are non-null strings.
    return StreamVersionEntity(
        stream ?: "",
        md5 ?: ""
    )
}

fun StreamVersionEntity.toStreamVersion(): StreamVersion {
    return StreamVersion(
        stream,
        md5
    )
}

fun StreamVersionJson.toStreamVersion(): StreamVersion {
    return StreamVersion (
        stream,
        md5
    )
}

/**
 * Only the name is copied.
 */
fun CategoryJson.toCategory(): Category = Category().apply {
    nom = name
}
