/*
 * Holds the version data: production version, force flag and minimum supported version, as plain
 * values.
 */
package com.quavinia.digitalfactory.domain.appversion

data class AppVersionService(
    val prodVersion: Int,
    val shouldForce: Boolean,
    val minSupportedVersion: Int
)
