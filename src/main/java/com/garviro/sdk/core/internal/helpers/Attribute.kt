package com.garviro.sdk.core.internal.helpers

/**
 * Key names for feature properties. Code elsewhere matches these exact strings, so changing a
 * value changes which key is read.
 */
internal object Attribute {
    const val minLevel: String = "min_level"
    const val maxLevel: String = "max_level"

    /**
     * Designates a point at the interior level.
     */
    const val level: String = "level"

    /**
     * You can associate any feature with a building using the building_id attribute.
     */
    const val buildingId: String = "building_id"

    const val pinpoint: String = "pinpoint"
}
