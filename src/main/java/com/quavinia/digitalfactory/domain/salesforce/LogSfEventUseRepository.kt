/*
 * Declares the data-side operation that logs an event under a key and reports its outcome as a
 * flow of Result<Boolean>.
 */
package com.quavinia.digitalfactory.domain.salesforce

import kotlinx.coroutines.flow.Flow

interface LogSfEventUseRepository {
    suspend fun logEvent(
        event: SalesForceEvent,
        key: String
    ): Flow<Result<Boolean>>
}
