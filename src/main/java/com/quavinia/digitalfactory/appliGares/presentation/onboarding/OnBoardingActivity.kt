/*
 * Shows the onboarding screen and sends the user on to one of two next screens. On creation it
 * logs the onboarding display through the view model and renders the location permission handling
 * above OnBoardingPage. It then writes a dialog flag to the injected preferences. Choosing a
 * detected station saves it, marks onboarding as seen and opens HomeActivity. The other callback
 * opens StationListActivity instead, and both paths finish this activity.
 */
package com.quavinia.digitalfactory.appliGares.presentation.onboarding

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.core.content.edit
import com.quavinia.digitalfactory.appliGares.commons.tools.permissions.PermissionType
import com.quavinia.digitalfactory.appliGares.designsystem.theme.EnGareTheme
import com.quavinia.digitalfactory.appliGares.presentation.HomeActivity
import com.quavinia.digitalfactory.appliGares.presentation.stationList.StationListActivity
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.PermissionHandler
import com.quavinia.digitalfactory.commons.android.tools.updateBoolean
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

const val IS_DIALOG_POPUP_OPENED = "IS_DIALOG_POPUP_OPENED"
const val IS_NOTIFICATION_DIALOG_POPUP_SHOWED = "IS_DIALOG_POPUP_SHOWED"
const val SHARED_PREFERENCE_BOARDING_SEEN = "SHARED_PREFERENCE_BOARDING_SEEN"
const val SHARED_PREFERENCE_FAVORITE_FIRST_TIME = "SHARED_PREFERENCE_FAVORITE_FIRST_TIME"

@AndroidEntryPoint
class OnBoardingActivity : Hilt_OnBoardingActivity() {

    @Inject
    lateinit var permissionHandler: PermissionHandler

    private val viewModel: OnBoardingActivityViewModel by viewModels()


    @Inject
    lateinit var sharedPreferences: SharedPreferences
    /**
     * The preference write comes after setContent and runs on every onCreate, including when the
     * activity is recreated after a configuration change.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        viewModel.displayOnBoarding()
        setContent {
            EnGareTheme {
                Surface(Modifier.fillMaxSize()) {
                    // Permission handling is composed before the page, inside the same surface,
                    // using the ONBOARDING_LOCATION type.
                    permissionHandler.HandlePermission(PermissionType.ONBOARDING_LOCATION)
                    // The positional lambda is the path to the station list, and the trailing
                    // lambda receives the UIC of the station that was picked.
                    OnBoardingPage(permissionHandler, viewModel, { goToStation() }) { stationUic ->
                        goToNearestStation(stationUic)
                    }
                }
            }
        }
        sharedPreferences.edit {
            updateBoolean(IS_DIALOG_POPUP_OPENED, true)
        }
    }

    /**
     * The station is saved and the boarding-seen flag is written before the activity changes, so
     * both are in place when HomeActivity starts.
     */
    private fun goToNearestStation(stationUic: String) {
        viewModel.onStationSelected(stationUic)
        sharedPreferences.edit {
            putBoolean(SHARED_PREFERENCE_BOARDING_SEEN, true)
        }
        goToHomeActivity()
    }

    private fun goToHomeActivity() {
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
        // Finishing removes onboarding from the back stack, so pressing back from Home does not
        // return here.
        finish()
    }

    private fun goToStation() {
        val intent = Intent(this, StationListActivity::class.java).apply {
            // With NO_HISTORY, StationListActivity is dropped from the stack once the user leaves
            // it, and this activity is finished too.
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        }
        startActivity(intent)
        finish()
    }
}
