/*
 * Flat string properties attached to each log entry, mostly copied from a LogProperty by toJson.
 */
package com.quavinia.digitalfactory.data.azurelogs

import com.quavinia.digitalfactory.commons.android.os.getDeviceName

/**
 * The phoneModel default calls getDeviceName() again each time a PropertyJson is built without
 * that argument.
 */
internal data class PropertyJson(
    val stationName: String,
    val stationUIC: String,
    val environment: String,
    val os: String,
    val appVersion: String,
    val sdkVersion: String,
    val phoneModel: String = getDeviceName(),
    val routeLaunchTime: String,
    val departurePosition: String,
    val destinationPoint: String,
    val destinationName: String,
    val apiCall: String,
    val response: String,
    val errorMessage: String,
    val wemapEnv: String
)
