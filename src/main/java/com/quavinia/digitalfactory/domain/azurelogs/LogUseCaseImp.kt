/*
 * Implements LogUseCase by passing each LogProperty, unchanged, straight to the injected
 * LogRepository.
 */
package com.quavinia.digitalfactory.domain.azurelogs

import javax.inject.Inject

class LogUseCaseImp @Inject constructor(
    private val repo: LogRepository
) : LogUseCase {
    override suspend fun invoke(logProperty: LogProperty) {
        repo.log(logProperty)
    }
}
