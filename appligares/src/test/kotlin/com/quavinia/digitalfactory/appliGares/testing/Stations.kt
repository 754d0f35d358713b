package com.quavinia.digitalfactory.appliGares.testing

import android.content.Context
import com.quavinia.digitalfactory.appliGares.application.MaGareApplication
import com.quavinia.digitalfactory.domain.stations.Station
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.runBlocking

/** The station a user chose, as the station list stores it. */
object Stations {

    private const val CHOSEN = "SHARED_PREFERENCE_STATION_UIC_SEEN"

    /**
     * Chooses [uic] and waits until the app has taken it as its current station. The app looks a
     * choice up among the stations the splash syncs, a sync that may outlive the splash on a slow
     * machine: until the stations are there, the station is chosen again. False when the app did
     * not take it within [timeoutMs].
     */
    @Suppress("UNCHECKED_CAST")
    fun choose(context: Context, uic: String, timeoutMs: Long = 60_000): Boolean {
        val app = context.applicationContext as MaGareApplication
        val prefs = app.getSharedPreferences("com.quavinia.digitalfactory.AppliGares", Context.MODE_PRIVATE)
        val current = runBlocking { app.getCurrentStationFlow.getCurrentStationFlow() } as SharedFlow<Station>
        return Screen.waitFor(timeoutMs) {
            current.replayCache.lastOrNull()?.takeIf { it.uic == uic } ?: null.also {
                prefs.edit().remove(CHOSEN).commit()
                prefs.edit().putString(CHOSEN, uic).commit()
            }
        } != null
    }
}
