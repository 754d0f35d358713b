/*
 * Serves settings sections by mapping the parsed config list to domain objects and emitting the
 * result once as a flow.
 */
package com.quavinia.digitalfactory.data.settings

import com.quavinia.digitalfactory.domain.settings.Section
import com.quavinia.digitalfactory.domain.settings.settingsRepo.SettingsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class SettingsRepositoryImp @Inject constructor(): SettingsRepository {

    override suspend fun getSettingsSections(): Flow<List<Section>> {
        return  flowOf(config.map { it.toDomain() })
    }
}
