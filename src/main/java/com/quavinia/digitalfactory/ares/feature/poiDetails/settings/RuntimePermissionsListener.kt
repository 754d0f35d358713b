/*
 * Callback contract for permission, Bluetooth, location and connection changes;
 * SettingLocalisationActivity implements it and registers itself through addListener.
 */
package com.quavinia.digitalfactory.ares.feature.poiDetails.settings

interface RuntimePermissionsListener {

    fun onPermissionsGranted()

    fun onBluetoothOff()

    fun onLocationOff()

    fun onLocationOn()

    fun onBluetoothOn()

    fun onDisonnected()

    fun onConnected()
}
