/*
 * Serializable holder for an optional network name, null when absent.
 */
package com.garviro.sdk.core.internal.model.serializers

import kotlinx.serialization.Serializable

@Serializable
internal data class MapMatching(val network: String? = null) {}
