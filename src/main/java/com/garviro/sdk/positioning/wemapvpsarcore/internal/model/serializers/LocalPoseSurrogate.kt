/*
 * Serializable mirror of a local pose that holds a Double3 position and a Quaternion orientation,
 * each routed through an explicit custom serializer. LocalPoseSerializer copies fields into and
 * out of it.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.model.serializers

import com.garviro.sdk.core.internal.math.Double3
import com.garviro.sdk.core.internal.math.Quaternion
import com.garviro.sdk.core.model.serializers.QuaternionSerializer
import kotlinx.serialization.Serializable

@Serializable
internal data class LocalPoseSurrogate(
    @Serializable(with = Double3Serializer::class)
    val position: Double3,
    @Serializable(with = QuaternionSerializer::class)
    val orientation: Quaternion,
)
