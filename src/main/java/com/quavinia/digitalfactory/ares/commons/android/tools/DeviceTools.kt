package com.quavinia.digitalfactory.ares.commons.android.tools

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat

/**
 * Device state the indoor features need: location services on, Bluetooth on.
 */
fun Context.isLocationActive(): Boolean {
    val manager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
    return LocationManagerCompat.isLocationEnabled(manager)
}

@JvmName("isLocationActiveOf")
fun isLocationActive(context: Context): Boolean = context.isLocationActive()

fun isDeviceBluetoothEnabled(): Boolean = BluetoothAdapter.getDefaultAdapter()?.isEnabled == true

/** Turns Bluetooth on; returns false when the device has none or refuses. */
@SuppressLint("MissingPermission")
fun enabledDeviceBluetooth(): Boolean = BluetoothAdapter.getDefaultAdapter()?.enable() == true
