/*
 * Maps a domain LogProperty to PropertyJson by copying its fields, fixing os to ANDROID and
 * stamping routeLaunchTime with the current local time.
 */
@file:JvmName("MappingKt")

package com.quavinia.digitalfactory.data.azurelogs

import com.quavinia.digitalfactory.domain.azurelogs.LogProperty
import java.time.LocalDateTime

internal fun LogProperty.toJson(): PropertyJson {
    // phoneModel is not passed, so PropertyJson's getDeviceName() default fills it;
    // routeLaunchTime is ISO-8601 text without a zone offset.
    return PropertyJson(
        stationName = stationName,
        stationUIC = stationUIC,
        environment = environment,
        os = ANDROID,
        appVersion = appVersion,
        sdkVersion = sdkVersion,
        routeLaunchTime = LocalDateTime.now().toString(),
        departurePosition = departurePosition,
        destinationPoint = destinationPoint,
        destinationName = destinationName,
        apiCall = apiCall,
        response = response,
        errorMessage = errorMessage,
        wemapEnv = wemapEnv
    )
}
