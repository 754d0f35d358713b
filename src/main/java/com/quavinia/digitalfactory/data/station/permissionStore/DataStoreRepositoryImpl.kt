/*
 * Stores the time of the last station download and the last grant state of each permission in one
 * Preferences DataStore, which is reached through a Context extension property. Each permission
 * name is used directly as its own key. The timestamp is written with toString and read back with
 * LocalDateTime.parse, so the text it stores must stay in ISO form.
 */
package com.quavinia.digitalfactory.data.station.permissionStore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.quavinia.digitalfactory.domain.stations.repositoryStation.DataStoreRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Declared at top level so that every caller shares one store, because DataStore does not allow
 * two active instances for the same file.
 */
internal val Context.commonsDataStore: DataStore<Preferences> by preferencesDataStore(name = "trains")

private val STATION_TIME_STAMP = stringPreferencesKey("station_time_stamp")

/**
 * The "trains" DataStore: time of the last station list download, and the last grant state of
 * each permission (one boolean key per permission name).
 */
class DataStoreRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : DataStoreRepository {

    override suspend fun saveStationTimeStamp(localDateTime: LocalDateTime) {
        context.commonsDataStore.edit { it[STATION_TIME_STAMP] = localDateTime.toString() }
    }

    /**
     * LocalDateTime.MIN when no download was recorded yet.
     */
    override suspend fun getStationTimeStamp(): LocalDateTime =
        context.commonsDataStore.data.first()[STATION_TIME_STAMP]
            ?.let { LocalDateTime.parse(it) }
            ?: LocalDateTime.MIN

    override suspend fun saveLastPermissionState(permission: String, isGranted: Boolean) {
        // Saving the same permission again overwrites its earlier value under the same key.
        context.commonsDataStore.edit { it[booleanPreferencesKey(permission)] = isGranted }
    }

    // Blocks the calling thread until the first snapshot is read. Only Boolean entries are kept,
    // so the string timestamp is left out of the map.
    override fun getLastPermissionState(): Map<String, Boolean> = runBlocking {
        context.commonsDataStore.data.first().asMap()
            .mapNotNull { (key, value) -> (value as? Boolean)?.let { key.name to it } }
            .toMap()
    }
}
