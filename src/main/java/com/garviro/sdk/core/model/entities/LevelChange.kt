/*
 * Serializable move between levels, made up of a height difference, a direction and an optional
 * transport type.
 */
package com.garviro.sdk.core.model.entities

import com.garviro.sdk.core.internal.helpers.IStringConvertibleCompact
import kotlinx.serialization.Serializable

@Serializable
data class LevelChange(
    val difference: Float,
    val direction: Incline,
    val type: LevelChangeType? = null,
) : IStringConvertibleCompact {

    override fun toStringCompact(): String {
        // A missing type prints as the word null, and a present one prints as its raw value.
        return "[${this.difference}, ${this.direction}, ${this.type?.value ?: "null"}]"
    }
}
