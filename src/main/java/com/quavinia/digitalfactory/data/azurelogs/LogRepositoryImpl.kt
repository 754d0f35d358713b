/*
 * Implements LogRepository by turning a LogProperty into nested BaseDataJson, LogDataJson and
 * LogJson objects and posting the result once through LogApi. Each call builds new objects, so no
 * state is shared between calls.
 */
package com.quavinia.digitalfactory.data.azurelogs

import com.quavinia.digitalfactory.domain.azurelogs.LogProperty
import com.quavinia.digitalfactory.domain.azurelogs.LogRepository
import java.time.LocalDateTime
import javax.inject.Inject

internal class LogRepositoryImpl @Inject constructor(
    private val api: LogApi
) : LogRepository {

    override suspend fun log(logProperty: LogProperty) {
        BaseDataJson(
            message = "Map Log -> StationName:${logProperty.stationName} on:${ANDROID}",
            severityLevel = logProperty.severityLevel,
            properties = logProperty.toJson(),
        ).apply {
            val data = LogDataJson(
                baseData = this
            )
            val log = LogJson(
                time = LocalDateTime.now().toString(),
                data = data
            )
            // The returned Response is not read, so an HTTP error status does not throw here,
            // while network failures still propagate from the suspend call.
            api.sendLog(log)
        }
    }
}
