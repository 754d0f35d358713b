/*
 * Holds the device type sent by default in the app version query.
 */
package com.quavinia.digitalfactory.data.appversion

const val ANDROID_DEVICE_TYPE = 2
