/*
 * Serializable page holding a count, its results, and optional next and previous strings.
 */
package com.garviro.sdk.core.internal.model.entities

import kotlinx.serialization.Serializable

@Serializable
data class PaginationContainer<out T>(val count: Int, val next: String? = null, val previous: String? = null, val results: List<T>)
