/*
 * Defines point-of-interest kinds, each with an integer code; fromValue turns a code back into its
 * constant, and toStringCompact prints the constant's name.
 */
package com.garviro.sdk.core.model.entities

import com.garviro.sdk.core.internal.helpers.IStringConvertibleCompact
import kotlinx.serialization.Serializable

@Serializable
enum class PointOfInterestType(val value: Int) : IStringConvertibleCompact {
    CATEGORY(1),
    PICTURE(2),
    VIDEO(3);

    override fun toStringCompact(): String {
        return name
    }

    companion object {
        fun fromValue(value: Int): PointOfInterestType {
            // For example, fromValue(2) returns PICTURE, while any code other than 1, 2 or 3
            // throws IllegalArgumentException.
            return when (value) {
                CATEGORY.value -> CATEGORY
                PICTURE.value -> PICTURE
                VIDEO.value -> VIDEO
                else -> throw IllegalArgumentException("Invalid value: $value")
            }
        }
    }
}
