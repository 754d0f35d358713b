/*
 * Exposes AppState as the domain repository: init forwards to AppState.init, and getAppState
 * copies AppState's current values into an AppStateDomain.
 */
package com.quavinia.digitalfactory.data.appstate

import com.quavinia.digitalfactory.domain.appstate.AppStateDomain
import com.quavinia.digitalfactory.domain.appstate.repo.AppStateRepository
import javax.inject.Inject

class AppStateRepositoryImpl @Inject constructor(
    private val appState: AppState
) : AppStateRepository {

    override fun getAppState(): AppStateDomain {
        val openingTimesCount = appState.openingTimesCount
        // A count of 1 or less means first run; after one earlier launch init reads 2, so this is
        // false.
        val isFirstOpening = appState.openingTimesCount <= 1
        val isAppUpdated = appState.isAppUpdated
        return AppStateDomain(
            isAppUpdated = isAppUpdated,
            openingTimes = openingTimesCount,
            isFirstRun = isFirstOpening
        )
    }

    override fun init() {
        appState.init()
    }
}
