/*
 * Tracks launches in SharedPreferences. init reads the stored version code and open count, and
 * flags an update when the stored code differs from the injected one. It then saves the current
 * code and the count plus one. Until init runs, the properties keep their defaults, false and 1.
 */
package com.quavinia.digitalfactory.data.appstate

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

const val LAST_VERSION_CODE = "LAST_VERSION_CODE"
const val APP_OPENING_REPO_COUNT_KEY = "APP_OPENING_REPO_COUNT_KEY"

@Singleton
class AppState @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    @Named("versionCode")
    private val versionCode: String
) {
    var isAppUpdated: Boolean = false
        private set

    var openingTimesCount: Int = 1
        private set

    fun init() {
        val lastSuccessfulLaunchVersionCode = sharedPreferences.getString(LAST_VERSION_CODE, "") ?: ""
        // Defaults to 1 when no count is stored, so a first launch reads 1 and stores 2.
        openingTimesCount = sharedPreferences.getInt(APP_OPENING_REPO_COUNT_KEY, 1)

        isAppUpdated = lastSuccessfulLaunchVersionCode != versionCode

        sharedPreferences.edit {
            putString(LAST_VERSION_CODE, versionCode)
        }
        // Stores the count for the next launch; the current value stays as read
        sharedPreferences.edit {
            putInt(APP_OPENING_REPO_COUNT_KEY, openingTimesCount + 1)
        }
    }
}
