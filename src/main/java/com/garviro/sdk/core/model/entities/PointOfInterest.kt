package com.garviro.sdk.core.model.entities

import com.garviro.sdk.core.internal.helpers.IStringConvertibleCompact
import com.garviro.sdk.core.internal.model.serializers.PointOfInterestSerializer
import kotlinx.serialization.Serializable

/**
 * Generic Point Of Interest.
 *
 * @property id POI id.
 * @property name POI name.
 * @property description POI description.
 * @property address POI address.
 * @property imageURL URL to POI image.
 * @property coordinate [Coordinate] of the POI.
 * @property customerID Some customer id.
 * @property tags Tags associated with POI.
 * @property mediaThumbnailURL URL to some media thumbnail.
 * @property mediaURL URL to some media.
 * @property mediaType Media type string.
 * @property type POI type - [PointOfInterestType].
 */
@Serializable(with = PointOfInterestSerializer::class)
data class PointOfInterest(
    val id: Int,
    val name: String,
    val description: String,
    val address: String,
    val imageURL: String,
    val coordinate: Coordinate,
    val customerID: String?,
    val tags: List<String>,

    val mediaThumbnailURL: String?,
    val mediaURL: String?,
    val mediaType: String?,

    val type: PointOfInterestType
) : IStringConvertibleCompact {
    /**
     * The compact form keeps only id, name and the type's compact form, which is its enum name.
     * For example: [id=5, name=Hall, type=PICTURE]. Other fields are left out of it.
     */
    override fun toStringCompact(): String {
        return "[id=$id, name=$name, type=${type.toStringCompact()}]"
    }
}
