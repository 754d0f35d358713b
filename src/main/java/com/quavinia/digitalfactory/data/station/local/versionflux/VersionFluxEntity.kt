package com.quavinia.digitalfactory.data.station.local.versionflux

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The md5 last seen for one flux (data set) of the back end, keyed by the flux name.
 */
@Entity
data class VersionFluxEntity(
    @PrimaryKey
    val flux: String,
    val md5: String,
)
