package com.garviro.sdk.core.model.entities

import android.content.Context
import com.garviro.sdk.core.internal.model.serializers.AnyAsStringSerializer
import com.garviro.sdk.core.internal.model.serializers.CompressedCoordinateSerializer
import com.garviro.sdk.core.navigation.instructions.NavigationInstructions
import com.garviro.sdk.core.navigation.instructions.NavigationInstructionsHandler
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a navigation step in the route guidance.
 *
 * @param name Optional name of the step.
 * @param number Number of the step in the route.
 * @param coordinate The location where this step occurs.
 * @param angle Angle of this step.
 * @param previousBearing Bearing of the previous segment.
 * @param nextBearing Bearing of the next segment.
 * @param distance Distance of this step.
 * @param duration Duration of this step.
 * @param levelChange Optional level change associated with this step.
 *                   Null if the step does not involve a change of level.
 * @param isFirstStep True if this step is the first in the route.
 * @param isLastStep True if this step is the last in the route.
 * @param extras Additional data specific to this step.
 */
@Serializable
data class Step(
    val name: String? = null, // may be null
    val number: Int,
    @Serializable(with = CompressedCoordinateSerializer::class) @SerialName("coords") val coordinate: Coordinate,
    val angle: Double,
    val previousBearing: Double,
    val nextBearing: Double,
    val distance: Double,
    val duration: Float,
    val levelChange: LevelChange? = null,
    @SerialName("firstStep") val isFirstStep: Boolean = false,
    @SerialName("lastStep") val isLastStep: Boolean = false,
    val extras: Extras = Extras()
) {
    /**
     * Generates navigation instructions for this step.
     *
     * @param context The [Context] passed on to build the instructions.
     * @param includeStreetNames Whether street names are included in the instructions.
     * @return [NavigationInstructions] for this step.
     */
    fun getNavigationInstructions(context: Context, includeStreetNames: Boolean = true): NavigationInstructions {
        // The step passes itself whole, so the handler works from the same deserialized fields,
        // including levelChange and extras. includeStreetNames defaults to true, so callers must
        // pass false explicitly to leave street names out of the instructions.
        return NavigationInstructionsHandler.getInstructionDetails(context, this, includeStreetNames)
    }

    /**
     * Additional data specific for each [Step].
     *
     * @param name the name
     * @param isGate indicate if the [Step] is a gate.
     * @param isSubwayEntrance indicate if the [Step] is a subway entrance.
     * @param subwayEntranceName the [Step]'s subway entrance name
     * @param externalId the external identifier of the [Step]
     */
    @Serializable
    data class Extras(
        val name: String? = null,
        val isGate: Boolean = false,
        val isSubwayEntrance: Boolean = false,
        @SerialName("subwayEntranceRef") val subwayEntranceName: String? = null,
        @Serializable(with = AnyAsStringSerializer::class) val externalId: String? = null
    )

    /**
     * Kept as an explicit companion so code elsewhere can declare extensions called as
     * Step.something(...); removing it breaks those call sites. The kotlinx serialization plugin
     * still adds serializer() to this companion, so Step.serializer() keeps working either way.
     */
    companion object
}
