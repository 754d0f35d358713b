/*
 * Gson model of the app version response; the version fields are strings here and become integers
 * in the mapping extension.
 */
package com.quavinia.digitalfactory.data.appversion

import com.google.gson.annotations.SerializedName

data class AppVersionJson(
    @SerializedName("Version") val prodVersion: String?,
    @SerializedName("DeviceType") val deviceType: String?,
    @SerializedName("DeviceName") val deviceName: String?,
    @SerializedName("Enforce") val shouldForce: Boolean,
    @SerializedName("MinVersion") val minSupportedVersion: String?,
)
