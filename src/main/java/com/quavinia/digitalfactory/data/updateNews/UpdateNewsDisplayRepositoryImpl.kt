/*
 * Decides whether the update news should be shown once after an app update, using the app state
 * and a flag stored in SharedPreferences; setUpdateNewsAsShown writes that flag so later reads
 * return false.
 */
package com.quavinia.digitalfactory.data.updateNews

import android.content.SharedPreferences

import com.quavinia.digitalfactory.domain.appstate.repo.AppStateRepository
import com.quavinia.digitalfactory.domain.updateNews.handler.UpdateNewsDisplayRepository

import javax.inject.Inject

const val IS_UPDATE_NEWS_DISPLAYED = "IS_UPDATE_NEWS_DISPLAYED"

class UpdateNewsDisplayRepositoryImpl @Inject constructor(
    private val appStateRepository: AppStateRepository,
    private val sharedPreferences: SharedPreferences
) : UpdateNewsDisplayRepository {

    override val shouldShowUpdateNews: Boolean
        get() {
            val alreadyShown = sharedPreferences.getBoolean(IS_UPDATE_NEWS_DISPLAYED, false)
            val appState = appStateRepository.getAppState()

            // Checks run in order, and news shows only when all pass: not the first run, the flag
            // is unset, and the app was updated. For example, a fresh install reports first run
            // and gets false.
            return when {
                appState.isFirstRun -> false
                alreadyShown -> false
                !appState.isAppUpdated -> false
                else -> true
            }
        }

    override fun setUpdateNewsAsShown() {
        val edit = sharedPreferences.edit()
        edit.putBoolean(IS_UPDATE_NEWS_DISPLAYED, true)
        edit.apply()
    }
}
