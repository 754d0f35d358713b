/*
 * Declares logging a SalesForceEvent under a key, with the outcome delivered as a flow of Result.
 */
package com.quavinia.digitalfactory.domain.salesforce

import kotlinx.coroutines.flow.Flow

interface LogSfEventUseCase {
    suspend operator fun invoke(
        event: SalesForceEvent,
        key: String
    ): Flow<Result<Boolean>>
}
