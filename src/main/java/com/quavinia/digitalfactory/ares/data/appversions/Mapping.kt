/*
 * Maps version JSON to the domain type: a null version becomes 0, enforce passes through, and
 * device fields are dropped.
 */
package com.quavinia.digitalfactory.ares.data.appversions

import com.quavinia.digitalfactory.ares.domain.appversions.AppVersionsService

fun AppversionsJson.toAppVersionsService() : AppVersionsService =
    AppVersionsService(
            version = version ?: 0,
            EnForce = enForce
    )
