/*
 * Holds a rigid pose as one 4x4 matrix, and position and orientation are derived from it on each
 * read rather than stored. The secondary constructor builds the matrix from a position and a
 * quaternion. rotZ returns a new pose through that constructor. Equality, hashing and printing all
 * use the derived position and orientation, not the raw matrix.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities

import com.garviro.sdk.core.internal.math.Double3
import com.garviro.sdk.core.internal.math.Mat4
import com.garviro.sdk.core.internal.math.Quaternion
import com.garviro.sdk.core.internal.math.toStringDecimals
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.serializers.LocalPoseSerializer
import kotlinx.serialization.Serializable

/** Represents a position (translation) + orientation (rotation) in the local frame. */
@Serializable(with = LocalPoseSerializer::class)
internal data class LocalPose(val matrix: Mat4) {
    constructor(
        position: Double3,
        orientation: Quaternion
    ) : this(Mat4(position, orientation))

    val position: Double3
        get() {
            // Translation is read from the matrix's w component, keeping only its x, y and z.
            val w = matrix.w
            return Double3(w.x, w.y, w.z)
        }

    /**
     * Recomputed from the matrix on every access.
     */
    val orientation get() = matrix.toQuaternion()

    /**
     * Rotates this Pose around the z-axis.
     * @param degrees The rotation in degrees.
     * @return A new Pose object with the combined orientation.
     */
    fun rotZ(degrees: Double): LocalPose {
        val q = orientation
        val r = Quaternion.rotZ(degrees)
        // Hamilton product q * r, with the z-rotation multiplied on the right; for example, an
        // identity q gives q2 equal to r.
        val q2 = Quaternion(
            x = q.w * r.x + q.x * r.w + q.y * r.z - q.z * r.y,
            y = q.w * r.y - q.x * r.z + q.y * r.w + q.z * r.x,
            z = q.w * r.z + q.x * r.y - q.y * r.x + q.z * r.w,
            w = q.w * r.w - q.x * r.x - q.y * r.y - q.z * r.z
        )
        // Position is carried over unchanged, so only the orientation differs in the returned
        // pose.
        return LocalPose(
            position = this.position,
            orientation = q2
        )
    }

    /**
     * Any non-LocalPose, including null, yields false; two matrices match whenever their derived
     * position and orientation do.
     */
    override fun equals(other: Any?): Boolean =
        ((other as? LocalPose)?.let { this.position == it.position && this.orientation == it.orientation } ?: false)

    /**
     * Uses the same two values as equals, so equal poses hash alike.
     */
    override fun hashCode() = position.hashCode() * 31 + orientation.hashCode()

    /**
     * Position prints to 3 decimals and orientation to 2, so nearly equal poses can print
     * identically.
     */
    override fun toString(): String = "LocalPose(" +
        "position=${position.toStringDecimals(3)}, orientation=${orientation.toStringDecimals(2)})"
}
