package com.quavinia.digitalfactory.data.station.permissionStore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Delegate keeps one DataStore per process; never open a second on "trains".
 */
internal val Context.commonsDataStore: DataStore<Preferences> by preferencesDataStore(name = "trains")
