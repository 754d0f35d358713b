/*
 * Stores the user's navigation choice in shared preferences and exposes it as a flow. saveChoice
 * writes the choice's name under a fixed key. getNavigationChoice reads that key as a string flow
 * and turns each value back into a NavigationChoice. The upstream reading and mapping run on the
 * IO dispatcher.
 */
package com.quavinia.digitalfactory.data.navigationChoice

import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import com.quavinia.digitalfactory.commons.android.tools.getStringFlow
import com.quavinia.digitalfactory.domain.navigationchoices.repo.NavigationChoice
import com.quavinia.digitalfactory.domain.navigationchoices.repo.NavigationChoiceRepository
import com.quavinia.digitalfactory.domain.navigationchoices.repo.toNavigationChoice
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class NavigationChoiceRepositoryImpl @Inject constructor(
    private val sharedPreferences: SharedPreferences,
) : NavigationChoiceRepository {
    override fun getNavigationChoice(): Flow<NavigationChoice> {
        // The empty-string default stands for no saved choice, and what that maps to is left to
        // toNavigationChoice.
        return sharedPreferences.getStringFlow(NAVIGATION_CHOICE_SHARED_PREF, "")
            .onEach {
                Log.e("djzudheduehdei", "return  ))) ==== $it")
            }
            .map { it.toNavigationChoice() }
            .flowOn(Dispatchers.IO)
    }

    override fun saveChoice(choice: NavigationChoice) {
        // The core-ktx edit helper applies the change asynchronously by default rather than
        // committing it synchronously.
        sharedPreferences.edit {
            putString(NAVIGATION_CHOICE_SHARED_PREF, choice.name)
        }
    }
}
