/*
 * Logs a SalesForceEvent by forwarding the event and its key to LogSfEventUseRepository, then
 * returning that repository's flow of Result values directly.
 */
package com.quavinia.digitalfactory.domain.salesforce

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class LogSfEventUseCaseImp @Inject constructor(
    private val repository: LogSfEventUseRepository
) : LogSfEventUseCase {

    override suspend operator fun invoke(
        event: SalesForceEvent,
        key: String
    ): Flow<Result<Boolean>> =
        repository.logEvent(event, key = key)
}
