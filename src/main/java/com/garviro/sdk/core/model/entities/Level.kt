/*
 * Serializable floor level whose Float id is read from and written to the JSON key "level".
 */
package com.garviro.sdk.core.model.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Level(
    @SerialName("level")
    val id: Float,
    val name: String,
    @SerialName("short_name")
    val shortName: String,
)
