package com.garviro.sdk.core.model.entities

/**
 * A category of the map's use tags; a [Tag] names its category in [Tag.category].
 * Only name must be present when decoding.
 */
@kotlinx.serialization.Serializable
data class Category(
        val name: String,
        val slug: String? = null,
        val icon: String? = null,
        val color: String? = null
)
