/*
 * Screen that asks the user to switch Bluetooth on. It registers itself as its own
 * RuntimePermissionsListener, so the base class's Bluetooth broadcasts reach onBluetoothOn, which
 * returns RESULT_OK with BUNDLE_BLUETOOTH_ACTIVATED and finishes.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.settings

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.RelativeLayout

import com.quavinia.digitalfactory.ares.commons.android.tools.enabledDeviceBluetooth
import com.quavinia.digitalfactory.ares.commons.android.tools.isDeviceBluetoothEnabled
import com.quavinia.digitalfactory.ares.feature.poiDetails.settings.RuntimePermissionsListener
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.Tracking

/**
 * Asks the user to switch Bluetooth on for indoor location. Once it is on, the caller gets
 * RESULT_OK with BUNDLE_BLUETOOTH_ACTIVATED; "no thanks" closes the screen without a result.
 */
class SettingBluetoothActivity : RuntimePermissionsConnection(R.layout.activity_setting_bluetooth),
    RuntimePermissionsListener {

    /**
     * Read again on each access from the launching intent's extras. It is empty when the extra is
     * missing, and it is only passed to tracking.
     */
    private val stationName: String get() = intent?.extras?.getString("STATION_NAME_ARG") ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tracking = Tracking(this)
        // The base class ignores every broadcast while no listener is set, so this must run before
        // the receiver is registered in onResume.
        addListener(this)
        findViewById<RelativeLayout>(R.id.btn_validate).setOnClickListener {
            // If Bluetooth is already on, the screen finishes at once. Otherwise
            // enabledDeviceBluetooth is tried and a second check decides, through the
            // short-circuiting of || and &&. If Bluetooth is still off, the screen stays and can
            // finish later when the STATE_ON broadcast calls onBluetoothOn.
            if (isDeviceBluetoothEnabled() || enabledDeviceBluetooth() && isDeviceBluetoothEnabled()) onBluetoothOn()
            tracking.Event().enableBluetooth(stationName)
        }
        findViewById<Button>(R.id.no_thanks).setOnClickListener {
            tracking.Event().refuseActivationBluetooth(stationName)
            finish()
        }
        tracking.Screen().bluetoothActivation(stationName)
    }

    override fun onBluetoothOn() {
        setResult(RESULT_OK, Intent().putExtra(Constants.BUNDLE_BLUETOOTH_ACTIVATED, true))
        finish()
    }

    /**
     * These callbacks do nothing; here only Bluetooth turning on leads to a result.
     */
    override fun onPermissionsGranted() {}

    override fun onBluetoothOff() {}

    override fun onLocationOff() {}

    override fun onLocationOn() {}

    override fun onDisonnected() {}

    override fun onConnected() {}
}
