/*
 * Keeps the chosen station's code in shared preferences. It passes init and the station stream on
 * to the shared state object, which reads the same preference key to work out the current station.
 */
package com.quavinia.digitalfactory.data.currentStation

import android.content.SharedPreferences

import androidx.core.content.edit

import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.CurrentStationRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.SharedFlow

class CurrentStationRepositoryImpl @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val currentStationState: CurrentStationState,
) : CurrentStationRepository {

    override suspend fun init() {
        currentStationState.init()
    }

    override suspend fun getSelectedStationFlow(): SharedFlow<Station> {
        return currentStationState.currentStationFlow
    }

    /**
     * Writes with the edit extension's default apply. The state object's init collects this same
     * key.
     */
    override fun saveSelectedStation(uic: String) {
        sharedPreferences.edit {
            putString(
                SHARED_PREFERENCE_STATION_UIC_SEEN,
                uic
            )
        }
    }

}
