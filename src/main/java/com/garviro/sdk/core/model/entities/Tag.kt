/*
 * Serializable tag data; icon, visibility and category may be null, and category defaults to null.
 */
package com.garviro.sdk.core.model.entities

@kotlinx.serialization.Serializable
data class Tag(
        val name: String,
        val icon: String?,
        val slug: String,
        val color: String,
        val visibility: String?,
        val category: String? = null
)
