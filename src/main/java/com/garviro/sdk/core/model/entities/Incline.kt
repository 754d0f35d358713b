/*
 * Gives the direction of a level change, serialized as "up" or "down", and maps each value to its
 * localized instruction string.
 */
package com.garviro.sdk.core.model.entities

import com.garviro.sdk.core.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Incline {
    @SerialName("up") UP,

    @SerialName("down") DOWN;

    val localizableId: Int
        get() = when (this) {
            UP -> R.string.INSTRUCTION_UP
            DOWN -> R.string.INSTRUCTION_DOWN
        }
}
