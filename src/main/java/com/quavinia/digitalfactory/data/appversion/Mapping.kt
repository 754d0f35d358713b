/*
 * Maps the JSON model to AppVersionService, parsing the version strings as integers; null or
 * non-numeric values such as "1.2" become 0.
 */
package com.quavinia.digitalfactory.data.appversion

import com.quavinia.digitalfactory.domain.appversion.AppVersionService

fun AppVersionJson.toAppVersionsService() : AppVersionService {
    return AppVersionService(
        prodVersion = prodVersion?.toIntOrNull() ?: 0,
        shouldForce = shouldForce,
        minSupportedVersion = minSupportedVersion?.toIntOrNull() ?: 0,
    )
}
