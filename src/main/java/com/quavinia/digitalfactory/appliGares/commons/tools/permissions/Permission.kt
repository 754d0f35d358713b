/*
 * Groups Android runtime permission strings into named sets, each a sealed-class object whose
 * permissions array is requested together. Some sets overlap: OnBoarding repeats Location, while
 * VpsNavigation and NaoNavigation add camera or Bluetooth permissions to the two location ones.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.permissions

import android.Manifest

/** The runtime Bluetooth permissions of Android 12 and later (scan for and connect to beacons). */
private val bluetoothPerms = arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)

sealed class Permission(vararg val permissions: String) {

    companion object {
        /**
         * Only the notification permission string maps back to an object; any other string,
         * location or camera included, throws IllegalArgumentException.
         */
        fun from(permission: String): Notifications {
            return when (permission) {
                Manifest.permission.POST_NOTIFICATIONS -> Notifications
                else -> throw IllegalArgumentException("Unknown permission: $permission")
            }
        }
    }

    object Location : Permission(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    object Notifications : Permission(Manifest.permission.POST_NOTIFICATIONS)

    object Camera : Permission(Manifest.permission.CAMERA)

    // Spreads the shared Bluetooth array so its two strings become separate varargs.
    object Bluetooth12 : Permission(*bluetoothPerms)

    object OnBoarding : Permission(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    object VpsNavigation : Permission(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.CAMERA
    )

    object NaoNavigation : Permission(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        *bluetoothPerms
    )


}
