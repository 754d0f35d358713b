/*
 * Supplies the settings sections as a flow; the use case implementation delegates to it.
 */
package com.quavinia.digitalfactory.domain.settings.settingsRepo

import com.quavinia.digitalfactory.domain.settings.Section
import kotlinx.coroutines.flow.Flow

interface SettingsRepository {
    suspend fun getSettingsSections(): Flow<List<Section>>
}
