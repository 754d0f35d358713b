/*
 * Serializable device and session identity: the three id fields use snake_case names on the wire,
 * while vendor and model default to this device's Build values and caller defaults to a fixed SDK
 * label.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities

import android.os.Build
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DeviceInfo(
    @SerialName("installation_id") val installationId: String,
    @SerialName("session_id") val sessionId: String,
    @SerialName("attempt_id") val attemptId: Int,
    val vendor: String = Build.MANUFACTURER,
    val model: String = Build.MODEL,
    val caller: String = "WemapPositioningSDK(VPS) Android: 0.23.0"
)
