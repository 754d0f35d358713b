/*
 * Maps the build flags to an Environment, checked in order so the first true flag wins; if none is
 * set, it falls back to QUALIF.
 */
package com.quavinia.digitalfactory.appliGares.commons

import com.quavinia.digitalfactory.appliGares.BuildConfig
import com.quavinia.digitalfactory.domain.wemap.Environment

fun getCurrentEnv(): Environment {
    return when {
        BuildConfig.IS_DEV -> Environment.DEV
        BuildConfig.IS_QUALIF -> Environment.QUALIF
        BuildConfig.IS_PREPROD -> Environment.PREPROD
        BuildConfig.IS_PROD -> Environment.PROD
        else -> Environment.QUALIF
    }
}
