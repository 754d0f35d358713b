/*
 * Bundles the fields of one log entry into a single value that LogRepository.log takes: station
 * and route data, versions, the API call and its response or error, and a numeric severity.
 */
package com.quavinia.digitalfactory.domain.azurelogs

data class LogProperty(
    val stationName: String,
    val stationUIC: String,
    val environment: String,
    val appVersion: String,
    val sdkVersion: String,
    val departurePosition: String,
    val destinationPoint: String,
    val destinationName: String,
    val apiCall: String,
    val response: String,
    val errorMessage: String,
    val severityLevel: Int,
    val wemapEnv: String
)
