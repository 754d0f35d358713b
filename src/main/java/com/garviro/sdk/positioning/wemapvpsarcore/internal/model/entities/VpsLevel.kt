/*
 * Holds one level's id and altitude bounds plus its coverage area, decoded with
 * kotlinx.serialization; the coverage is read from the JSON key "geometry" through
 * CoverageSerializer instead of by field name.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities

import com.garviro.sdk.core.internal.helpers.IStringConvertibleCompact
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.serializers.CoverageSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class VpsLevel(
    val id: Float,
    val floorAltitude: Float,
    val ceilingAltitude: Float,
    val userAltitude: Float? = null,
    @SerialName("geometry") @Serializable(with = CoverageSerializer::class) val coverage: Coverage?
) : IStringConvertibleCompact {
    /**
     * Prints each number with two decimals, so an id of 1.0 shows as "1.00".
     */
    override fun toStringCompact(): String =
        "[id: %.2f, floor: %.2f, ceiling: %.2f, user: %.2f]".format(
            id, floorAltitude, ceilingAltitude, userAltitude
        )
}
