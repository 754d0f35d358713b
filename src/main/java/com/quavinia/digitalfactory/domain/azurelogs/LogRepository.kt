/*
 * Contract for sending one LogProperty entry, which suspends until the log call returns.
 */
package com.quavinia.digitalfactory.domain.azurelogs

interface LogRepository {
    suspend fun log(logProperty: LogProperty)
}
