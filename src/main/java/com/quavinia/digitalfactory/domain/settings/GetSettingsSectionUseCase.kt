/*
 * Contract for getting the settings sections as a stream, called like a function.
 */
package com.quavinia.digitalfactory.domain.settings

import kotlinx.coroutines.flow.Flow

interface GetSettingsSectionUseCase {
    suspend operator fun invoke(): Flow<List<Section>>
}
