/*
 * Gson model of the app version response; version, device type and device name are nullable, while
 * the enforce flag is not.
 */
package com.quavinia.digitalfactory.ares.data.appversions

import com.google.gson.annotations.SerializedName

data class AppversionsJson (
    @SerializedName("Version")
    val version :Int?,
    @SerializedName("DeviceType")
    val deviceType :String?,
    @SerializedName("DeviceName")
    val deviceName :String?,
    @SerializedName("Enforce")
    val enForce :Boolean

)
