/*
 * Holds a flux string and an md5 string; both fields are mutable vars.
 */
package com.quavinia.digitalfactory.domain.stations

data class VersionFlux(
    var flux: String,
    var md5: String
)
