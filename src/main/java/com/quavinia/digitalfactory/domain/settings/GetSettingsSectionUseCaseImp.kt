/*
 * Fulfils the settings-section use case by passing the call straight to the injected repository,
 * with no mapping or filtering.
 */
package com.quavinia.digitalfactory.domain.settings

import com.quavinia.digitalfactory.domain.settings.settingsRepo.SettingsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetSettingsSectionUseCaseImp @Inject constructor(
    val settingsRepository: SettingsRepository
) : GetSettingsSectionUseCase {
    override suspend fun invoke(): Flow<List<Section>> {
        // The repository's flow is returned unchanged, so every emission and error comes from it.
        return settingsRepository.getSettingsSections()
    }
}
