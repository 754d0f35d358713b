/*
 * A Hilt-injected station list screen that fills in hooks from its base class. On first run it
 * records in shared preferences that onboarding was seen. Leaving without a choice sends a
 * tracking event with pageStart, closes the screen and plays a downward exit animation. Choosing a
 * station notifies the view model and then finishes. When the screen was not opened from home,
 * HomeActivity is started first.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

import android.content.Intent
import android.content.SharedPreferences
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.presentation.HomeActivity
import com.quavinia.digitalfactory.commons.android.tools.updateBoolean
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class StationListActivity : Hilt_StationListActivity() {

    companion object {
        const val IS_FROM_HOME = "isFromHome"
        const val PAGE_WALLET_TRACKING = "WALLET"
        const val PAGE_ARRIVE_TRACKING = "ARRIVE"
        const val PAGE_DEPART_TRACKING = "DEPART"
        const val PAGE_TO_START_TRACKING = "PAGE_TO_START_TRACKING"
        const val SHOW_BUTTON_BACK = "SHOW_BUTTON_BACK"
    }

    @Inject lateinit var sharedPreferences: SharedPreferences

    override fun setUpFirstRun() {
        with(sharedPreferences.edit()) {
            updateBoolean("SHARED_PREFERENCE_BOARDING_SEEN", true)
            // apply() saves the edit in the background. Without it, the value set through the
            // editor is never stored.
            apply()
        }
    }

    override fun finishActivityNoChoices() {
        trackButtonCloseNoChoice()
        finish()
        // This runs right after finish() so the exit animation applies to this close. The enter
        // animation of 0 means the screen underneath appears without animation.
        overridePendingTransition(0, R.anim.exit_down_to_top)
    }

    private fun trackButtonCloseNoChoice() {
        viewModel.trackButtonCloseNoChoice(pageStart)
    }

    override fun handleStationSelected(station: StationUi) {
        viewModel.onStationSelected(station.uic)
        // HomeActivity is started before finish() only when isFromHome is false. Otherwise
        // finishing alone returns to whatever launched this screen.
        if (!isFromHome) {
            val homeIntent = Intent(this@StationListActivity, HomeActivity::class.java)
            startActivity(homeIntent)
        }
        finish()
    }
}
