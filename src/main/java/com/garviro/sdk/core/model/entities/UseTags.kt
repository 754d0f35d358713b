/*
 * Serializable holder pairing tag and category lists with active and clickable flags.
 */
package com.garviro.sdk.core.model.entities

import kotlinx.serialization.Serializable

@Serializable
data class UseTags(val tags: List<Tag>, val active: Boolean, val clickable: Boolean, val categories: List<Category>)
