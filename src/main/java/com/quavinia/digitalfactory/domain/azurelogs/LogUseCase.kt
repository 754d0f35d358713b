/*
 * Operator use case, so callers log by writing useCase(logProperty) directly.
 */
package com.quavinia.digitalfactory.domain.azurelogs

interface LogUseCase {
    suspend operator fun invoke(logProperty: LogProperty)
}
