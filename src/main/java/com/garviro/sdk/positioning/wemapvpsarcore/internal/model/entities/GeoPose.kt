/*
 * Converts an ARCore GeospatialPose into the SDK's coordinate-plus-attitude pair, and
 * GeoPoseSerializer sets the wire form. The factory copies latitude, longitude and altitude. It
 * uses horizontal accuracy as the coordinate accuracy and yaw accuracy as the attitude accuracy.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities

import com.garviro.sdk.core.internal.math.Quaternion
import com.garviro.sdk.core.model.entities.Attitude
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.serializers.GeoPoseSerializer
import com.google.ar.core.GeospatialPose
import kotlinx.serialization.Serializable

@Serializable(with = GeoPoseSerializer::class)
internal data class GeoPose(
    val coordinate: Coordinate,
    val attitude: Attitude
) {

    companion object {
        internal fun fromArCoreGeospatialPose(geospatialPose: GeospatialPose): GeoPose {
            // Attitude time is left null, and both ARCore accuracies are narrowed from Double to
            // Float.
            return GeoPose(
                coordinate = Coordinate(
                    latitude = geospatialPose.latitude,
                    longitude = geospatialPose.longitude,
                    altitude = geospatialPose.altitude,
                    accuracy = geospatialPose.horizontalAccuracy.toFloat()
                ),
                attitude = Attitude(
                    quaternion = with(geospatialPose.eastUpSouthQuaternion) {
                        // ARCore's east-up-south quaternion array holds x, y, z and w at indices 0
                        // to 3, so it maps onto Quaternion without reordering.
                        Quaternion(
                            x = get(0),
                            y = get(1),
                            z = get(2),
                            w = get(3)
                        )
                    },
                    time = null,
                    accuracy = geospatialPose.orientationYawAccuracy.toFloat()
                )
            )
        }
    }
}
