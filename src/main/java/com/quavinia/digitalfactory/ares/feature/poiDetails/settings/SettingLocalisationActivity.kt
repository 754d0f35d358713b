/*
 * Screen that asks the user to enable location. The validate button requests coarse and fine
 * location permissions; a grant runs checkLocalisation, and onLocationOn ends the screen with
 * RESULT_OK. The refuse button either ends the same way or opens the POI search, whose RESULT_OK
 * data is forwarded to this screen's caller. Clicks and the screen view are tracked with the
 * station name extra, or an empty string when it is absent.
 */
package com.quavinia.digitalfactory.ares.feature.poiDetails.settings

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.RelativeLayout

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.Tracking
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.searchByPoi.SearchByPoiActivity
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.settings.RuntimePermissionsConnection

class SettingLocalisationActivity : RuntimePermissionsConnection(R.layout.activity_setting_localisation),
    RuntimePermissionsListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tracking = Tracking(this)
        // Registers this activity for the callbacks below, which decide how the permission and
        // location flow ends.
        addListener(this)
        findViewById<RelativeLayout>(R.id.btn_validate).setOnClickListener {
            requestAppPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ), R.string.location_access_text, Constants.REQUEST_LOCATION
            )
            tracking.Event().enableLocalisation(intent?.extras?.getString("STATION_NAME_ARG") ?: "")
        }
        findViewById<Button>(R.id.no_thanks).setOnClickListener {
            // When launched with LAUNCH_POSITION_FROM_SEARCH, refusing still finishes with
            // RESULT_OK instead of opening the POI search; a missing REQUEST_CODE extra reads as 0
            // and takes the search path.
            if (intent.getIntExtra(Constants.REQUEST_CODE, 0) == Constants.LAUNCH_POSITION_FROM_SEARCH)
                finishWithSuccess()
            else
                startSearchByPoi()
            tracking.Event().refuseActivationLocalisation(intent?.extras?.getString("STATION_NAME_ARG") ?: "")
        }
        tracking.Screen().locationActivation(intent?.extras?.getString("STATION_NAME_ARG") ?: "")
    }

    override fun onPermissionsGranted() { checkLocalisation() }

    override fun onLocationOn() = finishWithSuccess()

    /**
     * These callbacks do nothing on this screen; only a permission grant and location turning on
     * change its flow.
     */
    override fun onBluetoothOff() {}

    override fun onLocationOff() {}

    override fun onBluetoothOn() {}

    override fun onDisonnected() {}

    override fun onConnected() {}

    //*Start search activity*//

    private fun startSearchByPoi() {
        startActivityForResult(
            Intent(this, SearchByPoiActivity::class.java).putExtra(
                "STATION_NAME_ARG",
                intent?.extras?.getString("STATION_NAME_ARG") ?: ""
            ),
            Constants.ACCESS_ACTIVITY_REQUEST_CODE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the POI search started above closes this screen; other
        // request codes or a cancellation leave it open.
        if (requestCode == Constants.ACCESS_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data)
            finish()
        }
    }

    //*Return to the caller with a successful result*//

    private fun finishWithSuccess() {
        // Shared exit for location turned on and for refusal when launched from search; both give
        // the caller RESULT_OK with the Bluetooth-activated flag set to true.
        Intent().let { data ->
            setResult(RESULT_OK, data)
            data.putExtra(Constants.BUNDLE_BLUETOOTH_ACTIVATED, true)
            finish()
        }
    }
}
